/*
 * Adapts a list of RealmAccount objects for a sender picker that uses two kinds of views.
 * getDropDownView draws one row per account, showing its email and an ivSelect icon when that
 * email equals the current sender. getView draws one themed view showing the sender string,
 * whatever the position. applyTheme must run before views are drawn, since textColor and
 * arrowIconRes start at 0. setSender stores the selected address and refreshes the views, and both
 * paths reuse convertView with the holder kept in its tag.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import java.util.List;

public class SenderAdapter extends ArrayAdapter<RealmAccount> {

    private String sender;

    private View dropDownView;

    private View normalView;

    private int textColor;

    private int arrowIconRes;

    public SenderAdapter(@NonNull Context context, int resource, List<RealmAccount> objects) {
        super(context, resource, objects);
    }

    public void applyTheme(String mailColorTheme) {
        // Example: "Default" gives #111111 and the black arrow, while any other value, including
        // null, gives #ffffff and the plain arrow. "Default".equals keeps a null theme from
        // throwing.
        textColor = Color.parseColor("Default".equals(mailColorTheme) ? "#111111" : "#ffffff");
        arrowIconRes = "Default".equals(mailColorTheme) ? R.drawable.ico_arrow_007_bk : R.drawable.ico_arrow_007;
    }

    public void setSender(String sender) {
        this.sender = sender;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DropDownViewHolder dropDownViewHolder;
        if(convertView == null) {
            // This field is overwritten on every call, so it only holds the last drop-down view
            // returned.
            dropDownView = LayoutInflater.from(getContext()).inflate(R.layout.mail_sender_row, parent, false);
            dropDownViewHolder = new DropDownViewHolder(dropDownView);
            dropDownView.setTag(dropDownViewHolder);
        } else {
            dropDownView = convertView;
            // A recycled view is expected to carry the DropDownViewHolder set in its tag when it
            // was inflated above.
            dropDownViewHolder = (DropDownViewHolder) convertView.getTag();
        }

        RealmAccount account = getItem(position);
        if(account == null) return dropDownView;

        dropDownViewHolder.tvSender.setText(account.realmGet$EMAIL());
        // sender must be set before the drop-down opens. INVISIBLE keeps the icon's space, so the
        // emails line up whether or not a row is selected.
        dropDownViewHolder.ivSelect.setVisibility(sender.equals(account.realmGet$EMAIL())? View.VISIBLE : View.INVISIBLE);

        return dropDownView;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NormalViewHolder normalViewHolder;
        if(convertView == null) {
            normalView = LayoutInflater.from(getContext()).inflate(R.layout.mail_sender_normal_view, parent, false);
            normalViewHolder = new NormalViewHolder(normalView);
            normalView.setTag(normalViewHolder);
        } else {
            normalView = convertView;
            normalViewHolder = (NormalViewHolder) convertView.getTag();
        }

        // Colors and arrow are reapplied on every call, so a recycled view picks up a theme
        // change.
        normalViewHolder.tvTitle.setTextColor(textColor);
        normalViewHolder.tvSender.setTextColor(textColor);
        normalViewHolder.ivDropdown.setImageResource(arrowIconRes);
        normalViewHolder.tvSender.setText(sender);

        return normalView;
    }

    class DropDownViewHolder {
        @BindView(R.id.tvSender)
        TextView tvSender;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        DropDownViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class NormalViewHolder {
        @BindView(team.flow.gktBizWorks.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSender)
        TextView tvSender;
        @BindView(R.id.ivDropdown)
        ImageView ivDropdown;

        NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
