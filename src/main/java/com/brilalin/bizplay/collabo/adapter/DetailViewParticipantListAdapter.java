/*
 * Feeds a ListView with participant items of three kinds: titles, members and invitees. Each item
 * carries its own view type, which getView uses to pick the layout. Members are filled from their
 * profile and invitees from their contact details. isEnabled keeps titles, and items marked not
 * selectable, from taking clicks. The setters store screen state on the adapter; memberCount is
 * read while titles are bound and takes effect on the next redraw.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;

import java.util.ArrayList;

/**
 * Rows of a project's participant list: section titles, participants (photo, name, company /
 * department / position, a manager mark) and invited people who have not joined yet.
 */
public class DetailViewParticipantListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ParticipantListItem> items;
    private final String adminYn;
    /**
     * Defaults until the screen calls the setters: "N" for the flags, an empty project number and
     * zero members.
     */
    private String managerYn = "N";
    private String collaboSrno = "";
    private int memberCount = 0;
    private String joinApprovalYn = "N";

    public DetailViewParticipantListAdapter(Context context, ArrayList<ParticipantListItem> items, String adminYn) {
        this.context = context;
        this.items = items;
        this.adminYn = adminYn;
    }

    public void setManagerYn(String managerYn) {
        this.managerYn = managerYn;
    }

    public void setCollaboSrno(String collaboSrno) {
        this.collaboSrno = collaboSrno;
    }

    /** Number of confirmed members, shown in the first section title. */
    public void setMemberCount(int memberCount) {
        // Does not notify the list itself. The new count shows the next time the first title is
        // bound.
        this.memberCount = memberCount;
    }

    public void setJoinApprovalYn(String joinApprovalYn) {
        this.joinApprovalYn = joinApprovalYn;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ParticipantListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getViewType returns, because ListView keeps one recycle
        // pool per type index.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only an explicit "N" disables a row. Null, empty or any other value leaves the row
        // clickable, unless it is a title.
        return !"N".equals(items.get(position).getSelectableYn())
                && items.get(position).getViewType() != ParticipantListItem.VIEW_TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParticipantListItem item = items.get(position);
        if (item.getViewType() == ParticipantListItem.VIEW_TYPE_TITLE) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.content_participant_list_title_item, null);
            }
            TextView title = convertView.findViewById(R.id.tv_SectionTitle);
            // Only the title at position 0 gets the count appended. A title "Members" with
            // memberCount 5 shows "Members 5"; with a count of 0 the title shows alone.
            boolean firstSection = position == 0;
            title.setText(firstSection && memberCount > 0 ? item.getTitle() + " " + memberCount : item.getTitle());
            return convertView;
        }

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.content_participant_list_item, null);
        }
        ImageView photo = convertView.findViewById(R.id.iv_ParticipantPhoto);
        TextView name = convertView.findViewById(R.id.tv_ParticipantName);
        TextView info = convertView.findViewById(R.id.tv_ParticipantInfo);
        TextView mark = convertView.findViewById(R.id.tv_ParticipantMark);

        // Falls back to the email when the user name is null or empty.
        name.setText(TextUtils.isEmpty(item.getUserName()) ? item.getEmail() : item.getUserName());
        if (item.getViewType() == ParticipantListItem.VIEW_TYPE_INVITE) {
            // Invitees show their email, or their phone when the email is empty. They get a fixed
            // invited mark and the default icon, with no image load.
            info.setText(!TextUtils.isEmpty(item.getEmail()) ? item.getEmail() : item.getPhone());
            mark.setText(R.string.participant_invited);
            mark.setVisibility(View.VISIBLE);
            photo.setImageResource(R.drawable.person_icon_circle);
        } else {
            info.setText(joinInfo(item));
            mark.setText(R.string.participant_manager);
            // Members reuse the mark view as a manager mark, shown only when the item's managerYn
            // is exactly "Y". Both the text and the visibility are set on every bind because rows
            // are recycled between invitees and members.
            mark.setVisibility("Y".equals(item.getManagerYn()) ? View.VISIBLE : View.GONE);
            Glide.with(context)
                    .load(item.getProfileImageUrl())
                    .transform(new CircleTransform(context))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(photo);
        }
        return convertView;
    }

    /**
     * Joins the non-empty company, department and position with " / ". An empty company, "Sales"
     * and "Manager" give "Sales / Manager". All three empty give "".
     */
    private static String joinInfo(ParticipantListItem item) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{item.getCompanyName(), item.getDepartmentName(), item.getPosition()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(" / ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
