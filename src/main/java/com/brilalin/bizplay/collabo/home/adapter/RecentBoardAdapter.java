/*
 * Renders recent-post records as rows with an unread marker, a cleaned title, and a line giving
 * board, writer and date, and opens the post in WebViewer when a row is tapped. setItems keeps the
 * caller's list object instead of copying it, so later changes to that list appear after the next
 * notify. A tap finds its record from the holder's current adapter position.
 */
package com.brilalin.bizplay.collabo.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebViewer;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_NEWPOST_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

public class RecentBoardAdapter extends RecyclerView.Adapter<RecentBoardAdapter.RecentBoardViewHolder> {

    private Activity activity;
    /**
     * Empty until setItems replaces it with the caller's list.
     */
    private List<EWS_NEWPOST_REC> items = new ArrayList<>();

    public RecentBoardAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecentBoardViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        View itemView = LayoutInflater.from(activity).inflate(R.layout.recent_board_item, parent, false);
        return new RecentBoardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecentBoardViewHolder holder, int position) {
        try {

            EWS_NEWPOST_REC item = items.get(position);

            // Blanking first means a recycled row never keeps another post's text when a field
            // below throws.
            holder.tv_Title.setText("");
            holder.tv_Info.setText("");

            // Only the exact value "Y" counts as read. A null or any other value shows the marker
            // and the darker title. INVISIBLE keeps the marker's space.
            holder.iv_NotRead.setVisibility("Y".equals(item.readYn) ? View.INVISIBLE : View.VISIBLE);
            holder.tv_Title.setTextColor(Color.parseColor("Y".equals(item.readYn) ? "#606161" : "#111111"));
            // The listed entities are removed, not decoded; &nbsp; becomes a space. Example:
            // "A&amp;B&nbsp;C" gives "AB C". A null field throws, and the catch leaves the
            // row's text blank from that field on.
            holder.tv_Title.setText(item.title.replaceAll("(&amp;|&apos;|&lt;|&gt;)", "").replaceAll("&nbsp;", " "));
            // &nbsp; in the board name becomes a space, and the writer is cut at the first ';', so
            // "A;B" gives "A". The characters '-', 'T' and ':' are stripped from regDate, so
            // "yyyy-MM-ddTHH:mm:ss" becomes "yyyyMMddHHmmss" before formatting.
            holder.tv_Info.setText("[" + item.boardName.replaceAll("&nbsp;", " ") + "] " + item.writerName.split(";")[0] + " - " + FormatUtil.formatListDate(activity, item.regDate.replaceAll("[-T:]", "")));

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<EWS_NEWPOST_REC> items) {
        // The caller's list is stored as-is, so the adapter and caller share it, and
        // notifyDataSetChanged redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    class RecentBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_Item)
        LinearLayout ll_Item;
        @BindView(R.id.iv_NotRead)
        ImageView iv_NotRead;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Info)
        TextView tv_Info;

        @OnClick({R.id.ll_Item})
        public void onViewClick(View view) {
            switch(view.getId()) {

                case R.id.ll_Item: {
                    try {

                        // If the row is no longer laid out, getAdapterPosition returns NO_POSITION
                        // (-1), so get throws and the catch drops the tap. A null url is dropped
                        // the same way.
                        String postUrl = items.get(getAdapterPosition()).url;
                        // Every "/Basic/" segment becomes "/Mobile/", and a url without one passes
                        // through unchanged.
                        String targetURL = "" + postUrl.replaceAll("/Basic/", "/Mobile/");

                        // This passes the raw value from CommonUtil.getLanguage, not the converted
                        // code the activity puts in its request.
                        targetURL = CommonUtil.buildAccessUrl(targetURL, BizPref.Config.getUserId(activity), CommonUtil.getLanguage(activity));

                        Intent intent = new Intent(activity, WebViewer.class);
                        intent.putExtra("URL", targetURL);
                        activity.startActivity(intent);

                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                } break;
            }
        }

        public RecentBoardViewHolder(View view) {
            super(view);

            // Fills the row fields and the ll_Item click handler through
            // RecentBoardAdapter$RecentBoardViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
