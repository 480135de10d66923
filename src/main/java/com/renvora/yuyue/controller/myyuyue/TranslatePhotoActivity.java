package com.renvora.yuyue.controller.myyuyue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.dialog.AddIdeaBookDialog;
import com.renvora.yuyue.dialog.BaseConfirmDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.viewmodel.TranslatePhotoViewModel;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslatePhotoActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ConfirmDialogBtnClickListener {
    private TranslatePhotoViewModel mViewModel;
    private List<Ideabook.IdeaBookBean> mDate;
    private BookNameAdapter bookNameAdapter;
    private int page = 1;
    private AlertDialog mAddDialog;
    private String ideaId;
    private EditText et_addbookname;
    private String name;
    private BaseConfirmDialog dialog;
    private AddIdeaBookDialog addIdeaBookDialog;
    private ListView lv_bookname;
    private String idearBookId;
    private ConfirmDialogBtnClickListener listener = new ConfirmDialogBtnClickListener() {

        @Override
        public void onOKBtnClick() {
            name = addIdeaBookDialog.getName().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("输入内容不能为空");
            } else {
                addIdea(name);
            }
        }

        @Override
        public void onCancelBtnClick() {
            addIdeaBookDialog.dismiss();
        }
    };
    public static final String IDEA_ID = "idea_id";
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_translate);
        ideaId = getIntent().getStringExtra(IDEA_ID);
        idearBookId = getIntent().getStringExtra("ideabook_id");
        IconView iv_close = (IconView) findViewById(R.id.iv_close);
        IconView iv_add = (IconView) findViewById(R.id.iv_add);
        lv_bookname = (ListView) findViewById(R.id.lv_bookname);
        bookNameAdapter = new BookNameAdapter();
        lv_bookname.setAdapter(bookNameAdapter);
        iv_add.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        lv_bookname.setOnItemClickListener(this);
        getIdeas();
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getIdeaBook")) {
            Ideabook ideabookBean = mViewModel.ideabookBean;
            if (ideabookBean != null && "0".equals(ideabookBean.getCode())) {
                setData(ideabookBean.getData());
            }
        } else if (token.method.equals("getPictureMoveImg")) {
            BaseBean translateBean = mViewModel.translateBean;
            if (translateBean != null && "0".equals(translateBean.getCode())) {
                ToastUtils.showShort(this, "灵感转移成功");
                setResult(RESULT_OK, new Intent(getApplicationContext(), IdeabookDetailActivity.class).putExtra("result", "0"));
                finish();
            } else {
                Toast.makeText(this, "灵感转移失败", Toast.LENGTH_SHORT).show();
            }
        } else if (token.method.equals("getIdeasAddidea")) {
            AddIdeabookBean addIdeabookBean = mViewModel.addIdeabookBean;
            if (addIdeabookBean != null && "0".equals(addIdeabookBean.getCode())) {
                Ideabook.IdeaBookBean ideaBookBean = new Ideabook().new IdeaBookBean();
                ideaBookBean.setId(addIdeabookBean.getData().get(0));
                ideaBookBean.setName(name);
                if (mDate == null) {
                    mDate = new ArrayList<>();
                }
                mDate.add(0, ideaBookBean);
                setData(mDate);
            }
        }
    }

    private void setData(List<Ideabook.IdeaBookBean> data) {
        int j = -1;
        if (page == 1) {
            mDate = data;
        } else if (page > 1) {
            mDate.addAll(data);
        }

        if (mDate != null && idearBookId != null) {
            for (int i = 0; i < mDate.size(); i++) {
                if (idearBookId.equals(mDate.get(i).getId())) {
                    j = i;
                }
            }
            if (j != -1)
                mDate.remove(j);
            bookNameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (TranslatePhotoViewModel) baseViewModel;
    }

    private void getIdeas() {
        String jsonParam = new Gson().toJson(ParameterService.getIdeabookList(page + ""));
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getIdeaBook", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_add:
                addDialog();
                break;
        }
    }

    private void addDialog() {
        addIdeaBookDialog = new AddIdeaBookDialog(this);
        addIdeaBookDialog.setCanceledOnTouchOutside(false);
        addIdeaBookDialog.setListener(listener);
        addIdeaBookDialog.show();
    }


    class BookNameAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mDate == null ? 0 : mDate.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            BookNameViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_bookname, null);
                holder = new BookNameViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BookNameViewHolder) convertView.getTag();
            }

            holder.setDate(mDate.get(position));
            return convertView;
        }

        public class BookNameViewHolder {

            public final TextView tvitemeditphoneidear;
            public final View root;

            public BookNameViewHolder(View root) {
                // init view
                tvitemeditphoneidear = (TextView) root.findViewById(R.id.tv_item_edit_phone_idear);
                this.root = root;
            }

            public void setDate(Ideabook.IdeaBookBean ideaBookBean) {
                tvitemeditphoneidear.setText(ideaBookBean.getName());
            }
        }
    }

    private void addIdea(String name) {
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        doTask("getIdeasAddidea", params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        dialog = new BaseConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show("提示", "是否转移到" + mDate.get(position).getName());
        dialog.setListener(this);
        mPosition = position;
    }

    private void translateImage(String newideaid) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("picsid", ideaId);
        params.put("oldideaid", idearBookId);
        params.put("newideaid", newideaid);
        params.put("requestType", "2");
        doTask("getPictureMoveImg", params);
        PromptManager.showLoddingDialog(this);

    }

    @Override
    public void onOKBtnClick() {
        if (mPosition != -1) {
            translateImage(mDate.get(mPosition).getId());
        }
    }

    @Override
    public void onCancelBtnClick() {
        dialog.dismiss();
    }

}
