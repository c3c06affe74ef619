/*
 * Builds one row of a mail list from one of three sources: an EWS list record, a Gmail API
 * message, or a javax.mail message, each through its own constructor, all filling the same public
 * fields. Most text fields fall back to "" when the source lacks them; recipient headers become
 * display strings joined with "; ". The javax.mail path is the only one that builds its own
 * preview: extractText collects the plain-text body, stripImageSpans parses it as HTML and drops
 * image spans, and the result is cut to 30 characters.
 */
package com.brilalin.bizplay.collabo.mail.data;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.MessagePart;
import com.google.api.services.gmail.model.MessagePartHeader;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILLIST_REC;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Flags;
import javax.mail.Part;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailListObject {
	/** A comma between addresses of a header, not one inside a quoted display name. */
	static final String ADDRESS_SEPARATOR = ",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";

	/**
	 * The EWS item id, the Gmail message id, or the javax.mail message number turned into a
	 * string, depending on the constructor used.
	 */
	public String messageId;
	/**
	 * Holds the item's change key in the EWS constructor and stays null in the other two.
	 */
	public String folderId;
	public String folderName;
	public String folderPath;
	public String subject;
	public String from;
	public String preview;
	/**
	 * The parent folder id for EWS, every Gmail label id, or the folder name for javax.mail, so it
	 * is never null after any of the three source constructors.
	 */
	public List<String> labelIds;
	public String label;
	public String category;
	public String priority;
	/**
	 * A display string from FormatUtil for Gmail and javax.mail, and the raw record value for EWS.
	 */
	public String date;
	public String to;
	public String cc;
	/**
	 * For Gmail this is the absence of the UNREAD label, and for javax.mail the SEEN flag.
	 */
	public boolean isRead;
	public boolean isFlagged;
	public boolean hasAttachment;

	public MailListObject() {}

	/**
	 * Returns a String as is. For a MimeMultipart it joins the text of each direct non-attachment
	 * part whose content type contains TEXT/PLAIN, in any case, and sets hasAttachment when a part has the
	 * attachment disposition. Any other content gives "".
	 */
	private String extractText(Object object) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (object instanceof String) {
			return object.toString();
		} else if (object instanceof MimeMultipart) {
			MimeMultipart multipart = (MimeMultipart)object;
			for(int i=0; i<multipart.getCount(); i++){
				Part part = multipart.getBodyPart(i);
				// A direct part that is not plain text, such as an HTML or nested multipart part,
				// adds no text, so an HTML-only mail gives an empty preview.
				if (part.getContentType().toUpperCase().contains("TEXT/PLAIN") && !Part.ATTACHMENT.equals(part.getDisposition())){
					sb.append(extractText(part.getContent()));
				} else if (part.getDisposition() != null && part.getDisposition().equals(Part.ATTACHMENT)) {
					hasAttachment = true;
				}
			}
			return sb.toString();
		}
		return "";
	}

	private static Spanned stripImageSpans(String html) {
		// The cast holds because Html.fromHtml returns a SpannableStringBuilder, which is what
		// lets the loop below edit the text in place.
		SpannableStringBuilder builder = (SpannableStringBuilder) Html.fromHtml(html.trim());
		Object[] imageSpans = builder.getSpans(0, builder.length(), Object.class);
		for (int i = 0; i < imageSpans.length; i++) {
			if (imageSpans[i] instanceof ImageSpan) {
				ImageSpan imageSpan = (ImageSpan)imageSpans[i];
				// Start and end are read again for each span because every replace shortens the
				// text and moves the spans that come after it.
				int spanStart = builder.getSpanStart(imageSpan);
				int spanEnd = builder.getSpanEnd(imageSpan);
				builder.replace(spanStart, spanEnd, "");
			}
		}
		return builder;
	}

	/**
	 * itemId and parentFolderId are read without null checks, so they must be present, while every
	 * other field falls back to "" or false.
	 */
	public MailListObject(EWS_MAILLIST_REC rec) throws Exception {
		messageId = rec.itemId.attr.id;
		folderId = rec.itemId.attr.changeKey;
		folderName = rec.parentFolderId.attr.id;
		folderPath = rec.parentFolderId.attr.changeKey;
		labelIds = new ArrayList<>();
		labelIds.add(rec.parentFolderId.attr.id);

		subject = rec.subject == null ? "" : rec.subject;
		from = rec.from == null ? "" : rec.from.mailbox.name;
		preview = rec.preview == null ? "" : rec.preview;
		priority = rec.importance == null ? "" : rec.importance;
		label = rec.label == null ? "" : rec.label;
		category = rec.category == null ? "" : rec.category;
		date = rec.date == null ? "" : rec.date;
		to = rec.displayTo == null ? "" : rec.displayTo;
		cc = rec.displayCc == null ? "" : rec.displayCc;
		// Only the exact lowercase "true" counts as read, so a value such as "True" leaves the
		// mail unread.
		isRead = rec.isRead == null ? false : rec.isRead.equals("true");
		isFlagged = rec.flag == null ? false : rec.flag.flagStatus.equals("Flagged");
		hasAttachment = rec.hasAttachments != null && rec.hasAttachments.equals("true");
	}

	/**
	 * getLabelIds is read before any check, so the message must carry a label list.
	 */
	public MailListObject(Message message) throws Exception {
		messageId = message.getId();
		preview = message.getSnippet();
		isRead = !message.getLabelIds().contains("UNREAD");
		isFlagged = message.getLabelIds().contains("STARRED");
		priority = message.getLabelIds().contains("IMPORTANT") ? "High" : "";
		label = "";
		category = "";
		labelIds = new ArrayList<>();
		labelIds.addAll(message.getLabelIds());

		// a part whose body carries an attachment reference marks the mail as having attachments
		hasAttachment = false;
		// Only the top-level parts are checked, so an attachment nested inside a multipart part
		// does not set hasAttachment.
		if (message.getPayload().getParts() != null) {
			for (MessagePart part : message.getPayload().getParts()) {
				if (part.getBody().getAttachmentId() != null) {
					hasAttachment = true;
					break;
				}
			}
		}

		to = "";
		cc = "";
		// From, Date and Subject stay null if those headers are missing. Header names are matched
		// case-sensitively, except that "CC", "Cc" and "cc" all fill cc.
		for (MessagePartHeader header : message.getPayload().getHeaders()) {
			switch (header.getName()) {
				case "From":
					String sender = header.getValue();
					// For the value "Sales Team" <addr>, idx is 12, the substring is "Sales Team"
					// followed by a space, and removing the quotes leaves Sales Team with that
					// trailing space; a value starting with '<' (idx 0) is kept whole.
					int idx = sender.indexOf('<');
					if (idx > 0) {
						sender = sender.substring(0, idx);
					}
					from = sender.replaceAll("[\"]", "");
					break;
				case "Date":
					date = FormatUtil.formatMailHeaderDate(header.getValue());
					break;
				case "Subject":
					subject = header.getValue();
					break;
				case "To":
					StringBuilder sbTo = new StringBuilder();
					// For "Doe, J" <a>, Ops <b> the split gives two items because the first comma
					// is inside quotes, and the loop produces Doe, J; Ops.
					String[] toArray = header.getValue().split(ADDRESS_SEPARATOR);
					for (int i = 0; i < toArray.length; i ++) {
						String toItem = toArray[i].trim();
						idx = toItem.indexOf('<');
						if (idx > 0) {
							// keep only the display name, dropping the space before '<'
							toItem = toItem.substring(0, idx).trim();
						}
						sbTo.append(toItem.replaceAll("[\"]", ""));
						if (i != toArray.length-1) {
							sbTo.append("; ");
						}
					}
					to = sbTo.toString();
					break;
				case "CC":
				case "Cc":
				case "cc":
					StringBuilder sbCc = new StringBuilder();
					String[] ccArray = header.getValue().split(ADDRESS_SEPARATOR);
					for (int i = 0; i < ccArray.length; i ++) {
						String ccItem = ccArray[i].trim();
						idx = ccItem.indexOf('<');
						if (idx > 0) {
							ccItem = ccItem.substring(0, idx).trim();
						}
						sbCc.append(ccItem.replaceAll("[\"]", ""));
						if (i != ccArray.length-1) {
							sbCc.append("; ");
						}
					}
					cc = sbCc.toString();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * The message number is the message's position in its folder, and folderPath, label, category
	 * and priority are set to "".
	 */
	public MailListObject(javax.mail.Message message) throws Exception {
		messageId = String.valueOf(message.getMessageNumber());
		isRead = message.getFlags().contains(Flags.Flag.SEEN);
		isFlagged = message.getFlags().contains(Flags.Flag.FLAGGED);
		label = "";
		category = "";
		folderName = message.getFolder().getName();
		folderPath = "";
		labelIds = new ArrayList<>();
		labelIds.add(message.getFolder().getName());
		// Reset before extractText runs on the next lines, because extractText sets hasAttachment
		// when it meets an attachment part.
		hasAttachment = false;
		priority = "";

		String content = extractText(message.getContent());
		content = stripImageSpans(content).toString();
		// A 42-character body gives a 30-character preview, a 12-character body is kept whole, and
		// an empty body gives "".
		int length = content.length() > 30 ? 30 : content.length();
		preview = content.substring(0, length);

		to = "";
		if (message.getRecipients(javax.mail.Message.RecipientType.TO) != null) {
			StringBuilder sbTo = new StringBuilder();
			// For Ops <x> the index is 4, and the substring runs from the character after '<' up
			// to, but not including, the final character, giving x.
			for (int i = 0; i < message.getRecipients(javax.mail.Message.RecipientType.TO).length; i++) {
				String toItem = MimeUtility.decodeText((message.getRecipients(javax.mail.Message.RecipientType.TO)[i]).toString());
				int idx = toItem.indexOf('<');
				if (idx > 0) {
					// keep only the address between '<' and '>'
					toItem = toItem.substring(idx+1, toItem.length()-1);
				}
				sbTo.append(toItem);
				if (i != message.getRecipients(javax.mail.Message.RecipientType.TO).length-1) {
					sbTo.append("; ");
				}
			}
			to = sbTo.toString();
		}

		cc = "";
		if (message.getRecipients(javax.mail.Message.RecipientType.CC) != null) {
			StringBuilder sbCc = new StringBuilder();
			for (int i = 0; i < message.getRecipients(javax.mail.Message.RecipientType.CC).length; i++) {
				// Unlike To, each Cc address is written as its full toString without MIME decoding
				// or name stripping.
				sbCc.append((message.getRecipients(javax.mail.Message.RecipientType.CC)[i]).toString());
				if (i != message.getRecipients(javax.mail.Message.RecipientType.CC).length-1) {
					sbCc.append("; ");
				}
			}
			cc = sbCc.toString();
		}

		if (message.getFrom() != null) {
			// Only the first From address is used, decoded from MIME encoding, then cut at '<' and
			// stripped of quotes like the Gmail From header.
			String fromItem = MimeUtility.decodeText((message.getFrom()[0]).toString());
			int idx = fromItem.indexOf('<');
			if (idx > 0) {
				fromItem = fromItem.substring(0, idx);
			}
			fromItem = fromItem.replaceAll("[\"]", "");
			from = fromItem;
		}

		subject = message.getSubject();
		// The sent date is used when present; otherwise the received date is passed to FormatUtil.
		date = FormatUtil.formatMailDate(message.getSentDate() == null ? message.getReceivedDate() : message.getSentDate());
	}
}
