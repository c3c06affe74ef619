/*
 * Shows a dialog for renaming a chat room and sends the new title to the server as one of two
 * requests. The AlertDialog is built once from this builder and its inflated view, and both are
 * kept for later calls to showEditDialog. Confirm sends COLABO2_CHAT_SENDIENCE_U002 directly when
 * the option toggle is off. When the toggle is on, a confirmation prompt appears first, and its
 * positive button sends COLABO2_CHAT_U001 and closes both dialogs. Each server response goes to
 * the OnTrRecvListener, if one is set, together with the editor's text and the toggle state.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

public class ChatRoomTilteEditDialog extends AlertDialog.Builder {

    private View dialogView = null;
    /**
     * Null until the first showEditDialog call creates it; the close and confirm handlers rely on
     * it being set by the time they run.
     */
    private AlertDialog dialog = null;
    private Activity activity;
    private String roomId;
    private String roomTitle;
    private String nameEditOption;
    private Button confirmButton;
    private EditText roomTitleEditText;
    private ToggleButton optionToggle;
    private RelativeLayout nameButtonLayout;
    private FrameLayout nameSpaceLayout;
    private ImageView closeButton;
    private OnTrRecvListener trRecvListener;

    /**
     * Leaves nameEditOption null, so the dialog hides the option buttons and shows the spacer
     * layout instead.
     */
    public ChatRoomTilteEditDialog(@NonNull Activity activity, String roomId, String roomTitle) {
        super(activity);
        this.activity = activity;
        this.roomId = roomId;
        this.roomTitle = roomTitle;
    }

    public ChatRoomTilteEditDialog(@NonNull Activity activity, String roomId, String roomTitle, String nameEditOption) {
        super(activity);
        this.activity = activity;
        this.roomId = roomId;
        this.roomTitle = roomTitle;
        this.nameEditOption = nameEditOption;
    }

    /**
     * 대화방 제목을 변경하기 위한 서버 TR 요청 메서드
     */
    private void requestRoomTitleChange() {
        // The title is read from the editor when the request is built, so this must run after
        // showEditDialog has bound roomTitleEditText.
        try {
            TX_COLABO2_CHAT_U001_REQ reqInfo = new TX_COLABO2_CHAT_U001_REQ(activity, "COLABO2_CHAT_U001");
            reqInfo.setUserId(BizPref.Config.getUserId(activity));
            reqInfo.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            reqInfo.setRoomId(roomId);
            reqInfo.setRoomTitle(roomTitleEditText.getText().toString());
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    if (trRecvListener != null) {
                        // The title and toggle are read when the response arrives, not when the
                        // request was sent, so they reflect whatever the editor holds at that
                        // moment.
                        trRecvListener.onTransactionResult(trCode, data,roomTitleEditText.getText().toString(),optionToggle.isChecked());
                    }
                }
            });
            comTran.sendRequest("COLABO2_CHAT_U001", reqInfo.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            // A failure while building or sending is only logged: no error is shown and the
            // listener is not called.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * Must be set before confirm is pressed; a listener set later only sees responses that arrive
     * after it is set.
     */
    public void setTrRecvListener(OnTrRecvListener trRecvListener) {
        this.trRecvListener = trRecvListener;
    }

    public void showEditDialog() {

        // The view is inflated only once, and later calls rebind and reuse the same widgets.
        if (dialogView == null)
            dialogView = activity.getLayoutInflater().inflate(R.layout.chat_room_title_edit_dialog, null);

        setView(dialogView);
        roomTitleEditText = dialogView.findViewById(R.id.et_ChatRoomTitle);
        confirmButton = dialogView.findViewById(R.id.btn_EditChatTitle);
        closeButton = dialogView.findViewById(team.flow.gktBizWorks.R.id.iv_Close);
        optionToggle = dialogView.findViewById(R.id.tb_ChattingRoomNameEditOption);
        nameButtonLayout = dialogView.findViewById(R.id.rlChattingRoomNameButton);
        nameSpaceLayout = dialogView.findViewById(R.id.flChangeRoomNameSpace);

        roomTitleEditText.setText(roomTitle);
        roomTitleEditText.setSelection(roomTitleEditText.length());//커서를 맨뒤로 보내준다.
        // An empty initial title leaves the button in the state the layout gives it, and the
        // watcher below takes over once the text changes.
        if (roomTitleEditText.length() > 0)
            confirmButton.setEnabled(true);
        // Only the exact string "Y" shows the option buttons; null or any other value shows the
        // spacer instead.
        if ("Y".equals(nameEditOption)) {
            nameButtonLayout.setVisibility(View.VISIBLE);
            nameSpaceLayout.setVisibility(View.GONE);
        } else {
            nameButtonLayout.setVisibility(View.GONE);
            nameSpaceLayout.setVisibility(View.VISIBLE);
        }
        roomTitleEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text such as "   " trims to empty and disables confirm, so a
                // blank title cannot be sent.
                if (roomTitleEditText.isFocusable()) {

                    if (TextUtils.isEmpty(s.toString().trim()))
                        confirmButton.setEnabled(false);
                    else
                        confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels rather than dismisses, so the dialog also closes without sending
                // anything.
                dialog.cancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The toggle decides both which request is sent and whether this dialog closes
                    // at once.
                    if (optionToggle.isChecked()) {
                        new MaterialDialog.Builder(activity)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.CHAT_A_057)
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The request starts before either dialog closes, so it
                                        // still reads the editor text while the view is intact.
                                        requestRoomTitleChange();
                                        dialog.dismiss();
                                        ChatRoomTilteEditDialog.this.dialog.dismiss();
                                    }
                                })
                                .negativeText(R.string.ANOT_A_002)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Closes only the prompt, so the user can keep editing in
                                        // the rename dialog.
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    } else {
                        // With the toggle off the change is sent at once, with no confirmation.
                        TX_COLABO2_CHAT_SENDIENCE_U002_REQ reqInfo = new TX_COLABO2_CHAT_SENDIENCE_U002_REQ(activity, "COLABO2_CHAT_SENDIENCE_U002");
                        reqInfo.setUserId(BizPref.Config.getUserId(activity));
                        reqInfo.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
                        reqInfo.setRoomId(roomId);
                        reqInfo.setRoomTitle(roomTitleEditText.getText().toString());
                        ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                            @Override
                            public void msgTrRecv(String trCode, Object data) {
                                super.msgTrRecv(trCode, data);
                                if (trRecvListener != null) {
                                    trRecvListener.onTransactionResult(trCode, data,roomTitleEditText.getText().toString(),optionToggle.isChecked());
                                }
                            }
                        });
                        comTran.sendRequest("COLABO2_CHAT_SENDIENCE_U002", reqInfo.getSendMessage(), Boolean.FALSE);
                    }
                } catch (Exception e) {
                    // A failure here is shown to the user, and the finally block still closes the
                    // editor when the toggle is off.
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                } finally {
                    // The editor stays open while the prompt is shown, and the prompt's positive
                    // button closes it after the request is sent.
                    if (!optionToggle.isChecked())
                        dialog.dismiss();
                }
            }
        });
        // The dialog is created only on the first call; later calls show the same instance again.
        if (dialog==null) {
            dialog = create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Runs on every show, so the keyboard opens each time the dialog reappears.
                    ComUtil.showKeyboard(activity, roomTitleEditText);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Gets the raw trCode and data for each response, plus the editor text and toggle state as
     * read when the response arrives.
     */
    public interface OnTrRecvListener {
        void onTransactionResult(String trCode, Object data, String newRoomTitle, boolean isTogleChecked);
    }
}
