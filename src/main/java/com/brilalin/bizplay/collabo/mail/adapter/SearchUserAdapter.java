/*
 * Shows participant search results as RecyclerView rows. Each row has a circular profile image
 * loaded by Glide, the name followed by the email in angle brackets, and a second line built from
 * the company, division and position names. setParticipants only swaps the list reference, so the
 * caller must notify the adapter to redraw, and a null list counts as empty. A tap on a row builds
 * an AccountObject from that participant's email and name. The AccountObject is handed to the
 * listener set through setAddUserListener.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.participant.Participant;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.SearchUserViewHolder> {

    private Activity activity;

    private Mail.AddUserListener addUserListener;

    private List<Participant> participants;

    public SearchUserAdapter(Activity activity, List<Participant> participants) {
        this.activity = activity;
        setParticipants(participants);
    }

    public Participant getParticipant(int position) {
        // Returns null when no list is set. When a list is set, position must be in range.
        return participants == null ? null : participants.get(position);
    }

    @Override
    public void onBindViewHolder(final SearchUserViewHolder holder, int pos) {
        final Participant participant = getParticipant(pos);
        // Covers a null list or a null entry in it; the row is then left as the recycled holder
        // last drew it.
        if(participant == null) return;

        // The profile image is drawn through CircleTransform, with person_icon_circle given to
        // both the placeholder and error calls.
        Glide.with(activity)
                .load(participant.getProfileImagePath()) // => profileImgPath
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleTransform(activity))     // => rounded-imageview
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(holder.ivUser);

        // Rows without an email stop after the image. Their text views are cleared.
        if(TextUtils.isEmpty(participant.getEmail())) {
            holder.tvUser.setText("");
            holder.tvDvsn.setText("");
            return;
        }

        String senderStr = participant.getName();
        String addressStr = "";
        if(!TextUtils.isEmpty(participant.getEmail())){
            // Example: name N and email e give "N <e>" in tvUser.
            addressStr = " <" + participant.getEmail()+ '>';
            senderStr += addressStr;
        }
        holder.tvUser.setText(senderStr);
        // Company, division and position names are passed in that order to fill the second line.
        UIUtils.setDivisionText(holder.tvDvsn, participant.getCompanyName(), participant.getDivisionName(), participant.getPositionName());
    }

    @Override
    public SearchUserViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_search_user_row, parent, false);
        return new SearchUserViewHolder(v);
    }

    public void setAddUserListener(Mail.AddUserListener addUserListener) {
        this.addUserListener = addUserListener;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return participants == null? 0 : participants.size();
    }

    class SearchUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llUser)
        LinearLayout llUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.tvDvsn)
        TextView tvDvsn;

        SearchUserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.llUser)
        public void onViewClick() {
            // NO_POSITION comes back while the row is being removed; indexing the list with it
            // would fail.
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Participant participant = participants.get(getAdapterPosition());
            // addUserListener must be set before any row is tapped, because it is called here
            // without a null check.
            addUserListener.onAddUser(new AccountObject(participant.getEmail(), participant.getName()));
        }
    }
}
