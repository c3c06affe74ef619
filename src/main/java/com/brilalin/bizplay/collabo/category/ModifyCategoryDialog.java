/*
 * Shows an AlertDialog whose single-line EditText holds the folder's current name, with the cursor
 * at its end. On OK the text is trimmed. An empty name only shows a toast, while AlertDialog's own
 * button handling still closes the dialog. Any other name is sent with the folder number in
 * COLABO2_FLD_U101. The reply goes to the listener with the new name and the list position given
 * to showDialog, so the caller can update just that row.
 */
package com.brilalin.bizplay.collabo.category;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Rename dialog of a project folder (CategoryList): sends COLABO2_FLD_U101 with the new name and
 * tells the listener when the server has stored it.
 */
public class ModifyCategoryDialog {

    /**
     * newName is the trimmed text the user confirmed. position is passed through unchanged from
     * showDialog.
     */
    public interface OnTrRecvListener {
        void onTrRecv(String trCode, Object data, String newName, int position);
    }

    private final Activity activity;
    /**
     * Optional; when it is null, the server's reply is received but nobody is told.
     */
    private OnTrRecvListener listener;

    public ModifyCategoryDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnTrRecvListener(OnTrRecvListener listener) {
        this.listener = listener;
    }

    public void showDialog(CategoryItem item, int position) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(item.getFolderName());
        // Puts the cursor after the prefilled name so typing continues at its end.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.HOME_A_032)
                .setView(editText)
                .setPositiveButton(R.string.ANOT_A_001, (dialog, which) -> {
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        UIUtils.CollaboToast.makeText(activity, R.string.CATEGORY_A_006, android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // name has been checked as non-empty here; the position is carried to the
                    // reply untouched.
                    rename(item, name, position);
                })
                .setNegativeButton(R.string.ANOT_A_002, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void rename(CategoryItem item, String name, int position) {
        try {
            TX_COLABO2_FLD_U101_REQ req = new TX_COLABO2_FLD_U101_REQ(activity, "COLABO2_FLD_U101");
            req.setUserId(BizPref.Config.getUserId(activity));
            // Unlike folder creation, this request is authenticated with the session key.
            req.setSessionKey(BizPref.Config.getSessionKey(activity));
            // The folder is picked by its number, so the rename applies even if another folder has
            // the same name.
            req.setFolderSrno(item.getFolderSrno());
            req.setFolderName(name);
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    // The listener is read when the reply arrives, so one set after showDialog but
                    // before the reply still gets it.
                    if (listener != null) {
                        listener.onTrRecv(trCode, data, name, position);
                    }
                }
            }).sendRequest("COLABO2_FLD_U101", req.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building the request is only logged; the listener is not called.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
