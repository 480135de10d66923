/*
 * Edits one picture inside an ideabook: it shows the image and its description, lists the user's
 * other ideabooks, and can save the description, move the picture, remove it from the ideabook or
 * create a new ideabook. onCreate reads the extras and requests the ideabook list with
 * "getIdeaBook". Each action goes through doTask under a task name, and refreshData routes on that
 * name, reading results from the EditPhotoViewModel. The mIsOne flag marks that the
 * description-save response should close the screen; each response and failure clears it.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.dialog.AddIdeaBookDialog;
import com.renvora.yuyue.dialog.BaseConfirmDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.viewmodel.EditPhotoViewModel;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditPhotoActivity extends CommonBaseActivity implements View.OnClickListener, ConfirmDialogBtnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = EditPhotoActivity.class.getName();
    private String picsid, description;
    private ImageView iv_image;
    private EditText editIdea;
    private String ideaId;
    private RelativeLayout rl_del;
    /**
     * Backs the list adapter. setData removes the ideabook the picture already belongs to, so it
     * is never offered as a move target.
     */
    private List<Ideabook.IdeaBookBean> mDate;
    private EditText et_addbookname;
    private AlertDialog mAddDialog;
    private ListView lv_bookname;
    private BookNameAdapter adapter;
    private ArrayList<String> bookList;
    private BaseConfirmDialog cancelDialog;
    /**
     * The description text to send. isSave or the move confirmation fills it, and saveDescription
     * sends it.
     */
    private String str;
    /**
     * Index into mDate of the row last tapped, read by the move confirmation's OK handler.
     */
    private int mPosition;
    private BaseConfirmDialog translateDialog;
    private String name;
    /**
     * Page number sent with the list request. setData replaces the list on page 1 and appends on
     * later pages.
     */
    private int page = 1;

    /**
     * Set by the save-on-close confirmation so that the "getPictureUpdatePics" response finishes
     * the activity.
     */
    private boolean mIsOne = false;
    private EditPhotoViewModel mViewMedel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        initView();
        // initData must follow initView because it writes into editIdea and attaches the adapter
        // to lv_bookname.
        initData();
        getIdeas();
    }

    private void initView() {
        IconView iv_close = (IconView) findViewById(R.id.iv_close);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        IconView iv_add = (IconView) findViewById(R.id.iv_add);
        editIdea = (EditText) findViewById(R.id.edit_idea_des);
        rl_del = (RelativeLayout) findViewById(R.id.rl_del);
        lv_bookname = (ListView) findViewById(R.id.lv_bookname);
        lv_bookname.setOnItemClickListener(this);
        iv_add.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rl_del.setOnClickListener(this);
    }

    private void initData() {
        picsid = getIntent().getStringExtra("picsid");
        ideaId = getIntent().getStringExtra("idea_id");
        description = getIntent().getStringExtra("description");
        editIdea.setText(description);
        // The picture id is used directly as the image source, with the same placeholder for
        // loading and error.
        GlobleLoadImage.loadImage(picsid, R.mipmap.load_default_mid_square,
                R.mipmap.load_default_mid_square, iv_image, this);
        adapter = new BookNameAdapter();
        lv_bookname.setAdapter(adapter);
    }

    private void getIdeas() {
        Gson g = new Gson();
        String reqstr = "" + page;
        String requestParam = g.toJson(ParameterService.getIdeabookList(reqstr));
        String strParam = ParameterService.getParams(requestParam);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("requestParam", strParam);
        parameters.put("requestType", "1");
        doTask("getIdeaBook", parameters);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String error) {
        super.requestFailedHandle(token, errorCode, error);
        LogUtil.e(TAG, error);
        PromptManager.closeLoddingDialog();
        // Clearing the flag here keeps a later response from closing the screen after a failed
        // save.
        mIsOne = false;
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewMedel = (EditPhotoViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        if (taskToken.method.equals("getIdeaBook")) {

            Ideabook bean = mViewMedel.ideabookBean;
            if (bean != null && "0".equals(bean.getCode())) {
                setData(bean.getData());
            }

        } else if (taskToken.method.equals("getPictureUpdatePics")) {
            BaseBean bean = mViewMedel.alertIdeaBean;
            if (bean != null && "0".equals(bean.getCode())) {
                ToastUtils.showLong(EditPhotoActivity.this, "修改成功");

            } else if (bean != null && "40006".equals(bean.getCode())) {
                ToastUtils.showLong(EditPhotoActivity.this, bean.getMsg());
            }
            // When the save was confirmed from the close dialog, the screen finishes on any
            // response, successful or not.
            if (mIsOne) {
                finish();
            }
        } else if (taskToken.method.equals("getIdeasAddidea")) {
            // Reloading the list after creating an ideabook makes the new one appear as a move
            // target.
            getIdeas();
        } else if (taskToken.method.equals("getPictureMoveImg")) {//移动图片到其他ideabook
            BaseBean bean = mViewMedel.translateBean;
            if (bean != null && "0".equals(bean.getCode())) {
                finish();
            }
        } else if (taskToken.method.equals("getPictureDeleteImgs")) {//从ideabook删除图片
            BaseBean bean = mViewMedel.deleteIdeabookBean;
            if (bean != null && "0".equals(bean.getCode())) {
                ToastUtils.showShort("删除成功");
                finish();
            }
        }
        // Every handled response clears the flag and closes the loading dialog, whatever task it
        // was.
        mIsOne = false;
        PromptManager.closeLoddingDialog();
    }

    private void translateImage(String newideaid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("picsid", picsid);
        params.put("oldideaid", ideaId);//照片原来的ideabook
        params.put("newideaid", newideaid);//要转到的目标ideabook
        params.put("requestType", "2");
        doTask("getPictureMoveImg", params);
        PromptManager.showLoddingDialog(this);
    }


    /**
     * Page 1 replaces mDate, and a later page appends, so mDate must already exist by then. The
     * loop keeps the last index whose id equals ideaId, so only one entry is removed. For example,
     * ids [a, b, c] with ideaId b become [a, c]. If no id matches, the list is unchanged.
     */
    private void setData(List<Ideabook.IdeaBookBean> date) {
        if (page == 1) {
            mDate = date;
        } else if (page > 1) {
            mDate.addAll(date);
        }
        if (mDate != null && ideaId != null) {
            int index = -1;
            for (int i = 0; i < mDate.size(); i++) {
                System.out.println(mDate.get(i).getId());
                if (ideaId.equals(mDate.get(i).getId())) {
                    index = i;
                }
            }
            if (index != -1) {
                mDate.remove(index);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                addBookList();
                break;
            case R.id.iv_close:
                isSave();
                break;
            case R.id.iv_add:
                addDialog();
                break;
            case R.id.rl_del:
                // Removes the picture from its current ideabook; refreshData finishes the activity
                // when the server returns code 0.
                deleteIdea(picsid, ideaId);
                break;
            case R.id.tv_cancle:
                mAddDialog.dismiss();
                break;
        }

    }

    private void deleteIdea(String picid, String ideaId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("picsid", picid);
        params.put("ideaid", ideaId);
        params.put("requestType", "2");
        doTask("getPictureDeleteImgs", params);
    }

    private AddIdeaBookDialog addIdeaBookDialog;

    private void addDialog() {
        addIdeaBookDialog = new AddIdeaBookDialog(this);
        addIdeaBookDialog.setCanceledOnTouchOutside(false);
        addIdeaBookDialog.setListener(listener);
        addIdeaBookDialog.show();
    }

    /**
     * Compares the edited text with the description from the Intent. A difference opens a confirm
     * dialog, where OK saves and cancel finishes without saving. If the Intent had no description,
     * equals(null) is false, so even empty text prompts. Unchanged text finishes at once.
     */
    private void isSave() {
        str = editIdea.getText().toString();
        if (str != null && !str.equals(description)) {
            cancelDialog = new BaseConfirmDialog(this);
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.setListener(this);
            cancelDialog.show("提示", "是否需要保存修改");
        } else {
            finish();
        }
    }

    /**
     * Returning true consumes the back key, so the default finish does not run; isSave decides
     * whether to close.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isSave();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void addBookList() {
        String bookname = et_addbookname.getText().toString();
        // An empty name only shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(bookname)) {
            ToastUtils.showShort(this, "ideabook名称不能为空");
        } else {
            if (bookList == null) {
                bookList = new ArrayList<>();
            }
            bookList.add(bookname);
            mAddDialog.dismiss();
        }
    }

    /**
     * Save is sent first, and then the flag is set so that its response closes the screen.
     */
    @Override
    public void onOKBtnClick() {
        saveDescription();
        mIsOne = true;
    }

    /**
     * Cancel discards the edits and closes without a request.
     */
    @Override
    public void onCancelBtnClick() {
        finish();
    }

    private void saveDescription() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("picsid", picsid);
        params.put("desc", str);
        params.put("requestType", "2");
        doTask("getPictureUpdatePics", params);
        PromptManager.showLoddingDialog(this);
    }

    private ConfirmDialogBtnClickListener listener = new ConfirmDialogBtnClickListener() {
        @Override
        public void onOKBtnClick() {
            // Trimming makes a whitespace-only name count as empty, so it is rejected.
            name = addIdeaBookDialog.getName().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("输入内容不能为空");
            } else {
                addIdea(name);
                PromptManager.showLoddingDialog(EditPhotoActivity.this);
            }
        }

        private void addIdea(String name) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", name);
            // This request carries only the name, with no requestType, unlike the other write
            // requests here.
            doTask("getIdeasAddidea", params);
        }

        @Override
        public void onCancelBtnClick() {
            // Cancelling the new-ideabook dialog closes only the dialog.
            addIdeaBookDialog.dismiss();
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        translateDialog = new BaseConfirmDialog(EditPhotoActivity.this);
        translateDialog.setCanceledOnTouchOutside(false);
        String str = editIdea.getText().toString();
        // The prompt mentions the description change only when a non-null original differs from
        // the current text. If the original is null, the plain move prompt is shown.
        if (description != null && !description.equals(str)) {
            translateDialog.show("提示", "修改描述并转移到" + mDate.get(position).getName() + "吗?");
        } else {
            translateDialog.show("提示", "是否转移到" + mDate.get(position).getName());
        }
        translateDialog.setListener(confirmDialogBtnClickListener);
        // The position is stored for the confirm listener, which runs after this method returns.
        mPosition = position;
    }

    private ConfirmDialogBtnClickListener confirmDialogBtnClickListener = new ConfirmDialogBtnClickListener() {

        @Override
        public void onOKBtnClick() {
            // saveDescription() sends the field str, so take the current text here
            str = editIdea.getText().toString();
            if (str != null) {
                translateImage(mDate.get(mPosition).getId());
                saveDescription();
            }
        }

        @Override
        public void onCancelBtnClick() {
        }
    };


    /**
     * getCount returns 0 while mDate is null. getItem and getItemId return null and 0, so
     * onItemClick indexes mDate by position instead.
     */
    class BookNameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDate == null ? 0 : mDate.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookNameViewHolder holder;
            if (convertView == null) {
                // A new row is inflated only when there is no recycled view.
                convertView = View.inflate(
                        EditPhotoActivity.this.getApplicationContext(),
                        R.layout.item_bookname, null);

                holder = new BookNameViewHolder(convertView);

                // The holder is stored as the view's tag, so a recycled row reuses its TextView
                // lookup.
                convertView.setTag(holder);
            } else {
                holder = (BookNameViewHolder) convertView.getTag();
            }

            holder.setData(mDate.get(position));
            return convertView;
        }


        public class BookNameViewHolder {
            public final TextView tvitemeditphoneidear;
            public final View root;

            public BookNameViewHolder(View root) {
                this.tvitemeditphoneidear = (TextView) root.findViewById(R.id.tv_item_edit_phone_idear);
                this.root = root;
            }

            public void setData(Ideabook.IdeaBookBean ideaBook) {
                tvitemeditphoneidear.setText(ideaBook.getName());
            }
        }


    }


}
