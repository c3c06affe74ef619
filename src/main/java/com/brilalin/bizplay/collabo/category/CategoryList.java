/*
 * Shows the categories (folders) available to one collaboration item, lets the user tick them, and
 * saves the ticked set when the user leaves the screen. Server traffic goes through ComTran using
 * string transaction codes. msgTrSend builds and sends COLABO2_FLD_L102 to list, COLABO2_C103 to
 * save the ticked folders and COLABO2_FLD_D101 to delete one folder, and msgTrRecv handles each
 * reply. categoryItems is the shared model: the adapter binds rows from it, row taps flip its
 * checked flags, and checkAndSave counts those flags against a limit of three non-default
 * categories. originalCount, captured on the first list reply, decides whether leaving over the
 * limit is blocked or allowed without saving.
 */
package com.brilalin.bizplay.collabo.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.OverlayViewAnimation;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_L102_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryList  extends BaseActivity implements View.OnClickListener, BizInterface{

    private ListView listView = null;
    private ComTran comTran = null;

    private Extra_Category extraCategory = null;

    private final int requestCodeModify = 1000;
    /**
     * Used when opening CreateCategory. On RESULT_OK, onActivityResult reloads the list and shows
     * a toast.
     */
    private final int requestCodeAdd = 2000;

    @BindView(R.id.tb_category_list) Toolbar tbCategoryList;

    /**
     * Rows in display order, where adapter positions index this list directly. It is cleared and
     * refilled on every list reply.
     */
    ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    /**
     * Stays -1 until the first list reply, then is set once to the number of ticked non-default
     * items. Later reloads do not change it. For example, a list loaded with five custom
     * categories ticked gives 5, which selects the lenient branch in checkAndSave.
     */
    private int originalCount = -1;
    /**
     * The row chosen for deletion. It is set just before COLABO2_FLD_D101 is sent, and msgTrSend
     * reads it to pick the folder number.
     */
    int selectedPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.category_list);
            ButterKnife.bind(this);
            comTran = new ComTran(this, this);

            // Must be built before the list request below, because msgTrSend reads the
            // collaboration serial number from its param.
            extraCategory = new Extra_Category(this, getIntent());

            msgTrSend("COLABO2_FLD_L102");

            findViewById(R.id.btn_AddCategory).setOnClickListener(this);

            setSupportActionBar(tbCategoryList);
            ActionBar bar = getSupportActionBar();
            if(bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setTitle(R.string.CATEGORY_A_001);
                // A non-empty title passed in the intent replaces the default title that was set
                // just above.
                if (extraCategory != null && !TextUtils.isEmpty(extraCategory.param.getTitle())) {
                    bar.setTitle(extraCategory.param.getTitle());
                }

                applyToolbar(tbCategoryList);
            }
            listView = (ListView) findViewById(R.id.lv_List);

            View buttonView = findViewById(R.id.btn_AddCategory);
            OverlayViewAnimation animation = new OverlayViewAnimation(this, listView, buttonView, null);

            animation.start();

            GAUtils.logScreen(this, GAEventsConstants.CATEGORY_LIST.SCREEN);

        }
        catch (Exception e)
        {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case android.R.id.home:
                // The Up button goes through the same save check as Back, instead of finishing
                // directly.
                checkAndSave();
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back closes the screen only through the finish calls in
        // checkAndSave or after the save reply.
        checkAndSave();
    }

    /**
     * 체크된 카테고리가 3개 초과이면 안내 메시지를 보이고, 아니면 저장 요청을 보내는 메서드
     * 처음부터 3개 초과였던 경우에는 안내 후 저장하지 않고 창을 닫는다.
     */
    private void checkAndSave() {

        try
        {
            // The list never loaded, so there is nothing to save: close without saving.
            if(originalCount < 0)
            {
                finish();
                return;
            }
            //처음 조회 시 선택된 카테고리가 3개 초과였던 경우
            if(originalCount > 3)
            {
                // Example: a list loaded with five ticked gives originalCount 5. If four are still
                // ticked, the dialog's positive button closes the screen unsaved, while the
                // negative button just dismisses the dialog and leaves the user on the list. If
                // three or fewer are ticked, the selection is saved.
                int count = countSelectedItems();
                //여전히 3개 초과면 안내 후 저장하지 않고 닫음
                if((count) > 3)
                {
                    new MaterialDialog.Builder(this)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.CATEGORY_A_002)
                            .positiveText(R.string.CATEGORY_A_003)
                            .negativeText(R.string.CATEGORY_A_004)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    finish();
                                }
                            })
                            .show();
                }
                else
                {
                    msgTrSend("COLABO2_C103");
                }
            }
            else
            {

                // This branch covers a list that loaded with at most three ticked. Going above
                // three shows a one-button notice and keeps the screen open until the count drops
                // to three or fewer.
                int count = countSelectedItems();
                //카테고리 3개 초과 선택한 경우
                if((count) > 3)
                {
                    new MaterialDialog.Builder(this)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.CATEGORY_A_005)
                            .positiveText(R.string.ANOT_A_001)
                            .show();
                }
                else
                {
                    msgTrSend("COLABO2_C103");
                }
            }
        }
        catch (Exception e)
        {
            // Any failure during the check closes the screen without saving.
            PrintLog.printException(getClass().getCanonicalName(), e);
            finish();
        }
    }

    /**
     * 선택된 카테고리 수를 센다.
     * 기본 카테고리는 개수 계산에서 제외
     * @return 선택된 카테고리 수
     * @throws Exception
     */
    private int countSelectedItems() throws Exception{

        int selectedCount = 0;
        Iterator items = categoryItems.iterator();

        while(items.hasNext()){
            CategoryItem item = (CategoryItem) items.next();

            // Default categories are left out of the count but are still sent in the save request.
            // For example, three custom categories plus one default category counts as 3 and
            // passes.
            if(!CategoryItem.isDefaultCategory(item.getFolderKind(), item.getFolderSrno())
                    && item.isChecked() //현재 체크되어 있음
                    )
            {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    @Override
    public void msgTrError(String trCode) {

    }

    public void onTranComplete(String trCode) throws Exception {

    }

    @Override
    public void msgTrSend(String trCode) {

        try
        {
            if(trCode.equals("COLABO2_FLD_L102")) //카테고리 목록 조회
            {
                TX_COLABO2_FLD_L102_REQ tx = new TX_COLABO2_FLD_L102_REQ(this, trCode);

                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setSessionKey(BizPref.Config.getSessionKey(this));
                tx.setColaboSrno(extraCategory.param.getColaboSrno());

                comTran.sendRequest(trCode, tx.getSendMessage(), true);
            }
            else if(trCode.equals("COLABO2_C103")) //컨버세이션 폴더 설정
            {

                TX_COLABO2_C103_REQ tx = new TX_COLABO2_C103_REQ(this, trCode);

                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setSessionKey(BizPref.Config.getSessionKey(this));
                tx.setColaboSrno(extraCategory.param.getColaboSrno());

                // Collects every ticked item, default ones included, as objects holding
                // COLABO_FLD_SRNO and COLABO_FLD_KIND. When nothing is ticked, an empty array is
                // still sent.
                JSONArray array = new JSONArray();

                for (int i = 0; i <categoryItems.size(); i++) {

                    if(categoryItems.get(i).isChecked()) {

                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("COLABO_FLD_SRNO", categoryItems.get(i).getFolderSrno());
                        jsonObject.put("COLABO_FLD_KIND", categoryItems.get(i).getFolderKind());

                        array.put(jsonObject);


                    }
                }

                tx.setFolderRecords(array);

                comTran.sendRequest(trCode, tx.getSendMessage(), true);
            }
            else if(trCode.equals("COLABO2_FLD_D101")) //카테고리 삭제
            {
                TX_COLABO2_FLD_D101_REQ tx = new TX_COLABO2_FLD_D101_REQ(this, "COLABO2_FLD_D101");

                tx.setUserId(BizPref.Config.getUserId(this));
                tx.setSessionKey(BizPref.Config.getSessionKey(this));
                // Relies on selectedPosition having been set by the delete confirmation just
                // before this call.
                tx.setFolderNo(categoryItems.get(selectedPosition).getFolderSrno());

                comTran.sendRequest("COLABO2_FLD_D101", tx.getSendMessage(), true);
            }
        }
        catch (Exception e)
        {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void msgTrRecv(String systemName, Object classObject) {

        try
        {

            if(systemName.equals("COLABO2_FLD_L102")){

                TX_COLABO2_FLD_L102_RES tx = new TX_COLABO2_FLD_L102_RES(this, classObject, systemName);

                // Cleared first so that a reload replaces the rows instead of appending to them.
                categoryItems.clear();

                ArrayList<CategoryItem> list = new CategoryItem().makeCategoryList(tx);

                for (int i = 0; i < list.size(); i++) {


                    // Among kind "1" folders, only the one with serial "3" is kept, and folders of
                    // every other kind are kept. For example, kind "1" with serial "2" is dropped,
                    // while kind "1" with serial "3" stays.
                    if(list.get(i).getFolderKind().equals("1")){

                        if("3".equals(list.get(i).getFolderSrno())){
                            categoryItems.add(list.get(i));
                        }

                    }else{

                        categoryItems.add(list.get(i));
                    }


                }

                if(categoryItems.size() == 0){
                    listView.setEmptyView(findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView));
                }else{
                    listView.setEmptyView(null);
                }

                // A fresh adapter on every reload rebinds all rows to the refreshed list, together
                // with their position-capturing listeners.
                CategoryListAdapter adapter = new CategoryListAdapter();
                listView.setAdapter(adapter);

                // Captured only on the first successful load, so later reloads after add, modify
                // or delete do not move the baseline that checkAndSave compares against.
                if(originalCount < 0)
                {
                    originalCount = countSelectedItems();
                }

            }else if(systemName.equals("COLABO2_C103")){ //카테고리 저장

                //카테고리데이터 반영
                updateCollaboCategory(this, systemName, extraCategory.param.getColaboSrno());
                // Closing waits for the save reply, so the screen stays open until the server has
                // answered COLABO2_C103.
                finish();

            }
            else if(systemName.equals("COLABO2_FLD_D101")) //카테고리 삭제
            {
                // After a delete, the list is fetched again to show the change, and the app-wide
                // refresh flag is raised.
                msgTrSend("COLABO2_FLD_L102");
                appState.setRefreshNeeded(true);
                UIUtils.CollaboToast.makeText(this, getString(R.string.HOME_A_006), Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e)
        {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled CreateCategory, changes nothing.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == requestCodeModify){

                try {
                    msgTrSend("COLABO2_FLD_L102");
                    appState.setRefreshNeeded(true);
                    UIUtils.CollaboToast.makeText(this,getString(R.string.HOME_A_005), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }else if(requestCode == requestCodeAdd){
                try {
                    msgTrSend("COLABO2_FLD_L102");
                    appState.setRefreshNeeded(true);
                    UIUtils.CollaboToast.makeText(this,getString(R.string.HOME_A_037), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }
            }
        }

    }

    /**
     * Caches one row's child views and is stored as the row view's tag, so recycled rows skip the
     * findViewById calls.
     */
    private class ViewHolder{

        View groupView = null;
        CheckBox checkBox = null;
        ImageView icon =null;
        TextView nameView = null;
        Button modifyButton = null;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_AddCategory) {

            Extra_Category extraCategory = new Extra_Category(this);
            extraCategory.param.setCreateMode(true);

            Intent createIntent = new Intent(this, CreateCategory.class);
            createIntent.putExtras(extraCategory.getBundle());
            startActivityForResult(createIntent, requestCodeAdd);
            GAUtils.logEvent(this, GAEventsConstants.CATEGORY_LIST.ADD);
        }


    }

    class CategoryListAdapter extends BaseAdapter{

        /**
         * This single field is reassigned on every getView call and so points at whichever row was
         * bound last. Click handlers therefore must not read it.
         */
        private ViewHolder holder = null;

        private CategoryListAdapter() {}

        @Override
        public int getCount() {
            return categoryItems.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since rows have no other stable numeric key here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            try
            {
                if(convertView == null){
                    holder = new ViewHolder();
                    convertView = View.inflate(getApplicationContext(), R.layout.category_list_item, null);

                    holder.groupView = convertView.findViewById(R.id.ll_CheckBoxGroup);
                    holder.checkBox = (CheckBox)convertView.findViewById(R.id.chk_Category);
                    holder.icon = (ImageView) convertView.findViewById(R.id.iv_CategoryIcon);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_CategoryName);
                    holder.modifyButton = (Button)convertView.findViewById(R.id.btn_Modify);

                    convertView.setTag(holder);
                }else{
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.groupView.setTag(categoryItems.get(position).getFolderSrno());
                // Reset from the model on every bind, because a recycled view still carries the
                // previous row's checkbox state.
                holder.checkBox.setChecked(categoryItems.get(position).isChecked());
                holder.nameView.setText(categoryItems.get(position).getFolderName());
                UIUtils.setCategoryIcon(CategoryList.this, holder.icon, categoryItems.get(position));

                holder.groupView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Finds the checkbox under the clicked view rather than through the shared
                        // holder field, which may belong to another row by the time the click
                        // happens.
                        CheckBox box = (CheckBox) view.findViewById(R.id.chk_Category);

                        box.setChecked(!box.isChecked());

                        // Writing the flag back to the model lets the tick survive view recycling,
                        // and it is what checkAndSave and the save request read.
                        categoryItems.get(position).setChecked(box.isChecked());
                    }
                });

                // Kind "1" rows, which after filtering are only serial "3", get no modify button.
                // All other rows show it.
                if(categoryItems.get(position).getFolderKind().equals("1")){
                    holder.modifyButton.setVisibility(View.GONE);
                }else{
                    holder.modifyButton.setVisibility(View.VISIBLE);
                }

                // A new listener is set on each bind and replaces the one from the row this view
                // showed before, so it always captures the current position.
                holder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //수정, 삭제 대화상자 항목 셋팅
                        ArrayList<CharSequence> list      = new ArrayList<>();
                        list.add(CategoryList.this.getString(R.string.HOME_A_032));
                        list.add(CategoryList.this.getString(R.string.HOME_A_033));
                        final CharSequence[] sequences = list.toArray(new CharSequence[list.size()]);

                        AlertDialog.Builder builder = new AlertDialog.Builder(CategoryList.this);
                        builder
                                .setItems(sequences, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        //수정
                                        if(CategoryList.this.getString(R.string.HOME_A_032).equals(sequences[which]))
                                        {
                                            GAUtils.logEvent(CategoryList.this, GAEventsConstants.CATEGORY_LIST.MODIFY);

                                            ModifyCategoryDialog modifyDialog = new ModifyCategoryDialog(CategoryList.this);
                                            modifyDialog.setOnTrRecvListener(new ModifyCategoryDialog.OnTrRecvListener() {
                                                @Override
                                                public void onTrRecv(String trCode, Object data, String newName, int position) {

                                                    // A completed rename reloads the list in the same
                                                    // way as a completed edit returned through
                                                    // onActivityResult.
                                                    msgTrSend("COLABO2_FLD_L102");
                                                    appState.setRefreshNeeded(true);
                                                    UIUtils.CollaboToast.makeText(CategoryList.this, getString(R.string.HOME_A_005), Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                            modifyDialog.showDialog(categoryItems.get(position), position);


                                        }
                                        //삭제
                                        else if (CategoryList.this.getString(R.string.HOME_A_033).equals(sequences[which])) {
                                            GAUtils.logEvent(CategoryList.this, GAEventsConstants.CATEGORY_LIST.DELETE);

                                            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryList.this);

                                            builder
                                                    .setTitle(R.string.ANOT_A_000)
                                                    .setMessage(R.string.HOME_A_034)
                                                    .setPositiveButton(CategoryList.this.getString(R.string.ANOT_A_001), new DialogInterface.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which)
                                                        {
                                                            // Stored right before sending, because msgTrSend
                                                            // takes the folder to delete from selectedPosition
                                                            // rather than from a parameter.
                                                            selectedPosition = position;
                                                            msgTrSend("COLABO2_FLD_D101");
                                                        }
                                                    })
                                                    .setNegativeButton(CategoryList.this.getString(R.string.ANOT_A_002), new DialogInterface.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which)
                                                        {
                                                            dialog.dismiss();
                                                        }
                                                    }).create().show();
                                        }
                                    }
                                });
                        Dialog dialog = builder.create();
                        // Tapping outside the dialog closes the menu with no action taken.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();

                    }
                });

            }
            catch (Exception e)
            {
                ErrorUtils.showError(CategoryList.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }


            return convertView;
        }

    }
}
