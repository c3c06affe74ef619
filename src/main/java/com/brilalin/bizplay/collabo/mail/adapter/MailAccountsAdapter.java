/*
 * Lists the user's mail accounts in a normal or an edit layout, chosen when each row is bound
 * according to editMode. Each row holds both layouts. onBindViewHolder shows one of them and, from
 * the row's position in the list, decides which header, body, bottom box, divider and delete
 * button appear. Taps on the add box, account row or delete text reach the holder's onViewClick,
 * which passes the clicked view and the account at the current adapter position to the listener
 * from setClickListener.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import java.util.Collections;
import java.util.List;

public class MailAccountsAdapter extends RecyclerView.Adapter<MailAccountsAdapter.MailAccountsViewHolder> {

    private List<RealmAccount> accounts;
    private boolean editMode = false;
    private Mail.AccountClickListener clickListener;
    private String currentEmail;

    public MailAccountsAdapter(List<RealmAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * Swaps entries in the very list passed in or set by setAccounts, so the caller's list is
     * reordered too; both positions must be valid indexes or Collections.swap throws.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(accounts, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull MailAccountsViewHolder holder, int position) {
        int itemCount = getItemCount();
        RealmAccount account = accounts.get(position);

        holder.llNormalMode.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.llEditMode.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            holder.llEditHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE); // 편집모드 첫번째 아이템 타이틀
            holder.llEditBottom.setVisibility(position == itemCount - 1 ? View.VISIBLE : View.GONE); // 편집모드 추가 박스
            holder.llEditBody.setVisibility(position == 0 || position == itemCount - 1 ? View.GONE : View.VISIBLE);
            // Example with 5 items: the divider shows only at positions 1 and 2, since 0, 3
            // (itemCount - 2) and 4 are excluded; with 3 or fewer items it never shows.
            holder.horizontalDivider.setVisibility(position == 0 || itemCount <= 3 || position == itemCount - 2 || position == itemCount - 1 ? View.GONE : View.VISIBLE); // 항목이 3개 이하일 때는 divider없음.
            // currentEmail must be set through setCurrentEmail before an edit-mode bind, since it
            // is dereferenced here; INVISIBLE hides the button but keeps its space.
            holder.tvDelete.setVisibility(position == 0 || position == itemCount - 1 || currentEmail.equals(account.realmGet$EMAIL()) ? View.INVISIBLE : View.VISIBLE); //삭제 버튼
            holder.tvEditMail.setText(account.realmGet$EMAIL()); // 계정 아이디
        } else {
            holder.llAccountHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE); // 기본모드 타이틀
            // Example: with 6 accounts the add box shows under row 5; with 7 or more it is never
            // shown.
            holder.llAccountBottom.setVisibility(position == getItemCount() - 1 && itemCount < 7 ? View.VISIBLE : View.GONE); // 기본모드 추가 박스
            holder.tvEmail.setText(account.realmGet$EMAIL()); // 계정 아이디
            // The alarm icon appears when NOTI_YN is anything but "Y", null included; resource 0
            // is passed otherwise.
            holder.ivAlarm.setImageResource(!"Y".equals(account.realmGet$NOTI_YN()) ? R.drawable.ico_016 : 0); // 알림
        }
    }

    @NonNull
    @Override
    public MailAccountsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MailAccountsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_account_settings_row, parent, false));
    }

    public void setCurrentEmail(String currentEmail) {
        this.currentEmail = currentEmail;
    }

    /**
     * setAccounts and setEditMode only store the value; the caller must notify the adapter for
     * rows to be rebound.
     */
    public void setAccounts(List<RealmAccount> accounts) {
        this.accounts = accounts;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setClickListener(Mail.AccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    class MailAccountsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llNormalMode)
        LinearLayout llNormalMode;
        @BindView(R.id.llAccountHeader)
        LinearLayout llAccountHeader;
        @BindView(R.id.llAccountBottom)
        LinearLayout llAccountBottom;
        @BindView(R.id.llAccount)
        LinearLayout llAccount;
        @BindView(R.id.tvEmail)
        TextView tvEmail;
        @BindView(R.id.ivAlarm)
        ImageView ivAlarm;
        @BindView(R.id.llEditMode)
        LinearLayout llEditMode;
        @BindView(R.id.llEditHeader)
        LinearLayout llEditHeader;
        @BindView(R.id.llEditBody)
        LinearLayout llEditBody;
        @BindView(R.id.tvEditMail)
        TextView tvEditMail;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.llEditBottom)
        LinearLayout llEditBottom;
        @BindView(R.id.horizontalDivider)
        LinearLayout horizontalDivider;

        MailAccountsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.llAccountBottom, R.id.llAccount, R.id.tvDelete})
        public void onViewClick(View view) { //계정 클릭 이벤트
            // Taps on a row whose position is unknown, such as one being removed, are dropped;
            // otherwise clickListener must already be set, since it is called without a null
            // check.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clickListener.onAccountClick(view, accounts.get(getAdapterPosition()));
        }
    }
}
