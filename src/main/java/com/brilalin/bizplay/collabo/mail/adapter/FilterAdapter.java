/*
 * Backs a drop-down mail filter. getView draws the closed control with a title, the currently
 * selected filter label and an arrow. getDropDownView draws each filter row with an icon and text
 * that mark the selected entry. Both recycle a convertView by keeping a holder in its tag, so a
 * new view is inflated only when none is passed in. setFilterStyle sets the closed control's text
 * color and arrow, setTitle sets its title, and setSelectedPosition sets both the highlighted row
 * and the shown label, redrawing through notifyDataSetChanged.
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

import java.util.List;

public class FilterAdapter extends ArrayAdapter<String> {

    /**
     * textColor and arrowResId stay 0 until setFilterStyle is called, and getView applies them as
     * they are.
     */
    private int textColor;
    private int arrowResId;
    /**
     * normalView and dropDownView only hold the view last returned by getView and getDropDownView.
     */
    private View normalView;
    private View dropDownView;
    private String title;
    private int selectedPosition = 0;

    public FilterAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setFilterStyle(String styleValue) {
        // Any value other than exactly "Default", null included, takes the second color and arrow.
        textColor = Color.parseColor("Default".equals(styleValue) ? "#111111" : "#ffffff");
        arrowResId = "Default".equals(styleValue) ? R.drawable.ico_arrow_001_bk : R.drawable.ico_arrow_001;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DropDownViewHolder holder;
        if(convertView == null) {
            dropDownView = LayoutInflater.from(getContext()).inflate(R.layout.mail_filter_row, parent, false);
            holder = new DropDownViewHolder(dropDownView);
            dropDownView.setTag(holder);
        } else {
            dropDownView = convertView;
            holder = (DropDownViewHolder) convertView.getTag();
        }
        holder.tvFilter.setText(getItem(position));
        holder.tvFilter.setTextColor(Color.parseColor(selectedPosition == position ? "#111111" : "#444547"));
        // Icons are set only for positions 0 to 3; for example, with selectedPosition 1, row 1
        // gets ico_004_s and row 2 gets ico_005.
        switch (position) {
            case 0:
                holder.ivFilter.setImageResource(selectedPosition == position ? R.drawable.ico_003_s : R.drawable.ico_003);
                break;
            case 1:
                holder.ivFilter.setImageResource(selectedPosition == position ? R.drawable.ico_004_s : R.drawable.ico_004);
                break;
            case 2:
                holder.ivFilter.setImageResource(selectedPosition == position ? R.drawable.ico_005_s : R.drawable.ico_005);
                break;
            case 3:
                holder.ivFilter.setImageResource(selectedPosition == position ? R.drawable.ico_006_s : R.drawable.ico_006);
                break;
        }
        return dropDownView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        NormalViewHolder holder;
        if(convertView == null) {
            normalView = LayoutInflater.from(getContext()).inflate(R.layout.mail_filter_normal_view, parent, false);
            holder = new NormalViewHolder(normalView);
            normalView.setTag(holder);
        } else {
            normalView = convertView;
            holder = (NormalViewHolder) convertView.getTag();
        }
        holder.tvMailViewTitle.setText(title);
        holder.tvMailViewTitle.setTextColor(textColor);
        holder.ivDropdown.setImageResource(arrowResId);
        // Example: with selectedPosition 2, the label shows item 2 and is visible; at 0 it is
        // hidden, so the first entry shows no label beside the title.
        holder.tvMailViewFilter.setText(getItem(selectedPosition));
        holder.tvMailViewFilter.setVisibility(selectedPosition == 0 ? View.GONE : View.VISIBLE);
        holder.tvMailViewFilter.setTextColor(textColor);

        return normalView;
    }

    class DropDownViewHolder {
        @BindView(R.id.ivFilter)
        ImageView ivFilter;
        @BindView(R.id.tvFilter)
        TextView tvFilter;

        DropDownViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class NormalViewHolder {
        @BindView(R.id.tvMailViewTitle)
        TextView tvMailViewTitle ;
        @BindView(R.id.tvMailViewFilter)
        TextView tvMailViewFilter ;
        @BindView(R.id.ivDropdown)
        ImageView ivDropdown;

        NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
