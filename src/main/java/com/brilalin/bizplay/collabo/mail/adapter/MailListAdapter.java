/*
 * Backs a RecyclerView of mail rows. items holds the rows in display order, and each method here
 * that changes items notifies the view; onBindViewHolder styles each row from its MailListObject
 * and the current mailboxType. Selection lives in selectedItems, keyed by adapter position, and is
 * filled by long presses, by taps in select mode and by setSelectedItems; a row shows rlSelect
 * when its position is a key. Row, star and long-press events go through the inner ViewHolder,
 * which updates selection and passes the item and its position to Callback.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.ViewHolder> {

    /**
     * Row data in adapter-position order; getItems returns this same list, so changes made through
     * it skip the notifications the methods below send.
     */
    private List<MailListObject> items = new ArrayList<>();
    /**
     * Keyed by adapter position rather than message id; nothing here re-keys entries when rows are
     * added or removed.
     */
    private HashMap<Integer, MailListObject> selectedItems = new HashMap<>();

    private Callback callback;

    /**
     * Read by the click handlers: when true, row taps toggle selection and star taps are turned
     * into row taps.
     */
    private boolean selectMode;
    /**
     * Chooses what the sender column shows; it starts as NONE, which shows the from field.
     */
    private MailboxType mailboxType;

    public MailListAdapter(Callback callback) {
        this.callback = callback;
        this.selectMode = false;
        this.mailboxType = MailboxType.NONE;
    }

    // Prefixes the subject with a red "important" marker.
    private SpannableStringBuilder makeImportantSubject(String subject) {
        String str = "(중요) " + subject;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan primarySpan = new ForegroundColorSpan(Color.parseColor("#e72f2f"));
        // The span covers characters 0 to 4, the four-character bracketed marker, so the space and
        // the subject keep the row's normal color.
        builder.setSpan(primarySpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public void clearSelection(){
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void removeItems(List<MailListObject> newItems){
        for (MailListObject newObject : newItems) {
            // The index is looked up again for each mail after the previous removal, so the shift
            // of later rows never leaves a stale index; ids not present are skipped.
            int idx = indexOfMailId(newObject.messageId);
            if (idx == -1) continue;

            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    /**
     * Linear scan by messageId that returns the first match or -1; mailId must not be null, since
     * equals is called on it.
     */
    public int indexOfMailId(String mailId){
        for(int i = 0; i < items.size(); i++){
            if(mailId.equals(items.get(i).messageId)) return i;
        }

        return -1;
    }

    public MailListObject getItem(int position){
        return items.get(position);
    }

    public List<MailListObject> getItems(){
        return items;
    }

    /**
     * Appends after the current last row and reports one inserted range: with 10 existing rows and
     * 5 new ones, positions 10 to 14 are announced.
     */
    public void addItems(List<MailListObject> newItems) {
        int positionStart = items.size();
        for(MailListObject item : newItems){
            items.add(item);
        }
        notifyItemRangeInserted(positionStart, newItems.size());
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to its parent
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, int position) {
        MailListObject mlItem = getItem(position);
        if(mlItem == null){
            return;
        }
        // Only position 0 shows the top divider; the GONE branch is needed because a recycled
        // holder keeps the visibility of the row it showed before.
        vh.topHorizontalDivider.setVisibility( (position == 0) ? View.VISIBLE : View.GONE );
        // Both branches set the same properties, so a recycled holder never keeps the read-state
        // styling of its previous row.
        if (mlItem.isRead) {
            vh.tvLeftSwipeAction.setText(R.string.text_mail_no_read);
            vh.ivNotReadMail.setVisibility(View.INVISIBLE);
            vh.tvTitle.setTypeface(Typeface.DEFAULT);
            vh.tvTitle.setTextColor(Color.parseColor("#434444"));
            vh.tvSender.setTextColor(Color.parseColor("#434444"));
        } else {
            vh.tvLeftSwipeAction.setText(R.string.text_mail_read);
            vh.ivNotReadMail.setVisibility(View.VISIBLE);
            vh.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            vh.tvTitle.setTextColor(Color.parseColor("#111111"));
            vh.tvSender.setTextColor(Color.parseColor("#111111"));
        }

        // Runs after the read-state colors are set, so the red sender color in the DRAFTS case
        // overrides them.
        switch (mailboxType) {
            case INBOX:
            case DELETE:
            case JUNK:
            case PRIVATE:
            case NONE:
                vh.tvSender.setText(mlItem.from);
                break;

            case SENT: {
                // to and cc are joined with the separator they are then split on. Example: to
                // "a@x" and cc "b@x; c@x" give three parts and show "a@x + 2"; an empty cc leaves
                // a trailing separator whose empty part split drops, so only "a@x" shows; to and
                // cc both empty give "; ", which splits to no parts and shows an empty sender.
                String str = mlItem.to + "; " + mlItem.cc;
                String arr[] = str.split("; ");
                int num = arr.length - 1;
                if (arr.length == 0)
                    vh.tvSender.setText("");
                else if (arr.length == 1)
                    vh.tvSender.setText(arr[0]);
                else
                    vh.tvSender.setText(arr[0] + " + " + String.valueOf(num));
                break;
            }

            case DRAFTS:
                vh.tvSender.setText(vh.draftsFolder);
                vh.tvSender.setTextColor(Color.parseColor("#e72f2f"));
                break;

            default:
                // Do Nothing
        }

        // A null or empty subject falls back to noSubject before the priority marker is added, so
        // an important mail without a subject still shows the marker.
        String subject = TextUtils.isEmpty(mlItem.subject) ? vh.noSubject : mlItem.subject;

        if("High".equals(mlItem.priority))
            vh.tvTitle.setText(makeImportantSubject(subject));
        else
            vh.tvTitle.setText(subject);

        // Confidential rows hide the preview text entirely and show tvSecurityEmail in its place.
        if(mlItem.label.equals("Confidential")) {
            vh.tvSecurityEmail.setVisibility(View.VISIBLE);
            vh.tvContents.setVisibility(View.GONE);
        } else {
            vh.tvSecurityEmail.setVisibility(View.GONE);
            vh.tvContents.setVisibility(View.VISIBLE);

            // Strips the platform line separator so a multi-line preview shows as one line.
            String contents = TextUtils.isEmpty(mlItem.preview) ? vh.noContents : mlItem.preview.replace(System.getProperty("line.separator"), "");
            vh.tvContents.setText(contents);
        }

        vh.ivStar.setImageResource(mlItem.isFlagged ? R.drawable.star_on : R.drawable.star_off);
        vh.tvRecvDate.setText(FormatUtil.formatMailListDate(mlItem.date));
        // Resource id 0 means no drawable, so the left icon is cleared for rows without
        // attachments.
        vh.tvRecvDate.setCompoundDrawablesWithIntrinsicBounds(mlItem.hasAttachment ? R.drawable.ico_000 : 0, 0, 0, 0);

        // Selection is checked by the row's position, the same key the click handlers store in
        // selectedItems.
        vh.rlSelect.setVisibility(selectedItems.containsKey(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only rebinds the row; use it after changing state that onBindViewHolder reads, such as
     * selectedItems or an item's fields.
     */
    public void refreshItem(int position){
        notifyItemChanged(position);
    }

    /**
     * Keys are assigned 0, 1, 2 and so on in list order, and onBindViewHolder reads keys as
     * positions, so with three mails in the list the rows at positions 0 to 2 show as selected.
     */
    public void setSelectedItems(List<MailListObject> list) {
        selectedItems.clear();

        int i = 0;
        for (MailListObject mlObj : list) {
            selectedItems.put(i++, mlObj);
        }
        
        notifyDataSetChanged();
    }

    /**
     * Neither this setter nor setSelectMode notifies the view, so rows already bound keep their
     * old look until they are rebound.
     */
    public void setMailboxType(MailboxType mbType) {
        this.mailboxType = mbType;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Swaps in the whole new object at the matching position; mails not found in items are
     * ignored.
     */
    public void replaceItems(List<MailListObject> list){
        for(MailListObject newItem : list){
            int index = indexOfMailId(newItem.messageId);
            if(index == -1) continue;
            items.set(index, newItem);
            notifyItemChanged(index);
        }
    }

    /**
     * Unlike replaceItems, this copies only folderId and isFlagged onto the existing object and
     * keeps its other fields.
     */
    public void updateStarred(List<MailListObject> list){
        for(MailListObject item : list){
            int index = indexOfMailId(item.messageId);
            if(index == -1) continue;

            items.get(index).folderId = item.folderId;
            items.get(index).isFlagged = item.isFlagged;

            notifyItemChanged(index);
        }
    }

    /**
     * The same in-place update as updateStarred, for folderId and isRead.
     */
    public void updateReadState(List<MailListObject> list){
        for(MailListObject item : list) {
            int index = indexOfMailId(item.messageId);
            if(index == -1) continue;

            items.get(index).folderId = item.folderId;
            items.get(index).isRead = item.isRead;

            notifyItemChanged(index);
        }
    }

    public enum MailboxType {
        INBOX, SENT, DRAFTS, DELETE, JUNK, PRIVATE, NONE
    }

    /**
     * Not static, so each holder reads the adapter's selectMode, selectedItems, callback and items
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlLeftSwipeAction)           public  RelativeLayout  rlLeftSwipeAction;
        @BindView(R.id.tvLeftSwipeAction)           TextView                tvLeftSwipeAction;
        @BindView(R.id.rlRightSwipeAction)          public  RelativeLayout  rlRightSwipeAction;

        @BindView(R.id.llMailItem)                  public  LinearLayout    llMailItem;
        @BindView(R.id.ivNotReadMail)               ImageView               ivNotReadMail;
        @BindView(R.id.tvSender)                    TextView                tvSender;
        @BindView(team.flow.gktBizWorks.R.id.tvTitle) TextView              tvTitle;
        @BindView(R.id.tvContents)                  TextView                tvContents;
        @BindView(R.id.tvRecvDate)                  TextView                tvRecvDate;
        @BindView(R.id.ivStar)                      ImageView               ivStar;
        @BindView(R.id.rlSelect)                    RelativeLayout          rlSelect;
        @BindView(R.id.topHorizontalDivider)        View                    topHorizontalDivider;

        @BindView(R.id.tvSecurityEmail)             TextView                tvSecurityEmail;

        /**
         * Loaded once per holder; onBindViewHolder uses them as fallback texts and as the drafts
         * sender label.
         */
        @BindString(R.string.text_mail_drafts)                String    draftsFolder;
        @BindString(R.string.text_mail_send)                  String    sendFolder;
        @BindString(R.string.text_mail_no_subject)            String    noSubject;
        @BindString(R.string.text_mail_no_contents)           String    noContents;
        @BindString(R.string.text_mail_confidential_contents) String    confidentialContents;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.llMailItem, R.id.ivStar})
        public void onViewClick(View view){
            switch (view.getId()){
                // In select mode a star tap is redirected to the row's click handler, so it
                // toggles selection instead of reporting a star click.
                case R.id.ivStar: {
                    if(selectMode){
                        llMailItem.callOnClick();
                    } else {
                        if(callback != null){
                            int position = getAdapterPosition();
                            // NO_POSITION means the holder is no longer tied to an adapter row,
                            // for example while it is being removed, so the tap is dropped.
                            if(position == RecyclerView.NO_POSITION) return;
                            MailListObject item = getItem(position);
                            callback.onStarClick(item, position);
                        }
                    }
                }
                break;

                case R.id.llMailItem: {
                    // Without a callback nothing happens here, not even the selection toggle.
                    if(callback != null){
                        int position = getAdapterPosition();
                        if(position == RecyclerView.NO_POSITION) return;
                        MailListObject item = getItem(position);
                        if(selectMode){
                            // A selected position is removed and an unselected one is added;
                            // onItemClick then fires in both cases, and also outside select mode.
                            if(selectedItems.containsKey(position)){
                                selectedItems.remove(position);
                            } else {
                                selectedItems.put(position, item);
                            }
                        }
                        callback.onItemClick(item, position);
                    }
                }
                break;
            }
        }

        @OnLongClick({R.id.llMailItem})
        public boolean onViewLongClick(View view){
            switch (view.getId()){
                case R.id.llMailItem: {
                    // In select mode the long press is not consumed and no row is selected.
                    if(selectMode) return false;

                    int position = getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION) return false;
                    MailListObject item = getItem(position);
                    // The pressed row is added to selectedItems before onItemLongClick runs;
                    // returning true consumes the press.
                    selectedItems.put(position, item);
                    callback.onItemLongClick(item, position);
                    return true;
                }
            }
            return false;
        }
    }

    public interface Callback {
        void onItemClick(MailListObject item, int position);
        void onItemLongClick(MailListObject item, int position);
        void onStarClick(MailListObject item, int position);
    }
}
