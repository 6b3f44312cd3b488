/*
 * Shows one rental order and lets the operator record the car's state on return: checked state
 * options, a remark, and one compressed photo sent as an encoded string. The intent supplies
 * orderId and an enable flag; with enable false the screen only displays the stored checked items,
 * remark and photo. initData starts two requests, the option list and the order detail, and their
 * replies may arrive in either order, so both showConfig and success can mark the checked items.
 * If the option request fails, the options are read from config.xml in assets instead.
 */
package operation.wxzd.com.operation.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.dagger.component.DaggerRecentDetailComponent;
import operation.wxzd.com.operation.dagger.module.RecentDetailModule;
import operation.wxzd.com.operation.dagger.present.RecentDetailPresent;
import operation.wxzd.com.operation.dagger.view.RecentDetailView;
import operation.wxzd.com.operation.global.base.BaseActivity;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.global.photo.TakePhoto;
import operation.wxzd.com.operation.model.RecentConfig;
import operation.wxzd.com.operation.model.RecentOrderDetailBean;
import operation.wxzd.com.operation.utils.PhotoUtil;
import operation.wxzd.com.operation.utils.SoftHideKeyBoardUtil;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.widget.AutoLinearLayout;
import operation.wxzd.com.operation.widget.PhotoDialog;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import top.zibin.luban.OnCompressListener;

public class RecentOrderDetail extends BaseActivity<RecentDetailPresent> implements RecentDetailView, View.OnClickListener {

    private String orderId;
    private boolean enable;//是否可编辑状态
    private TextView mOrderNo;
    private TextView mRecentAddress;
    private TextView mReturnCar;
    private AutoLinearLayout mCarStateRadioGroup;
    private TextView mSendPic;
    private ImageView mUserSentImage;
    private EditText mUserMark;
    private Button mEndOperation;
    private static final int MAX_SELECT_NUM = 1;
    private TakePhoto takePhoto;
    /**
     * Only the file at index 0 of this list is encoded and submitted.
     */
    List<File> photoFiles = new ArrayList<>(MAX_SELECT_NUM);

    @Inject
    RecentDetailPresent recentDetailPresent;

    @Override
    protected int bindLayout() {
        return R.layout.recent_order_detail_layout;
    }

    @Override
    protected void injectComponent() {
        // Builds the component from the application-wide component and a module holding this
        // activity as the view, then injects recentDetailPresent.
        DaggerRecentDetailComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .recentDetailModule(new RecentDetailModule(this))
                .build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionUtils so requests made through it receive their
        // outcome.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {

        Sofia.with(this)
                .statusBarDarkFont()
                .statusBarBackground(getResColor(R.color.white))
                .navigationBarBackgroundAlpha(0);

        SoftHideKeyBoardUtil.assistActivity(this,true);
        initAppBar("租赁订单",R.color.white,true);

        mOrderNo = findViewById(R.id.order_no);
        mRecentAddress = findViewById(R.id.recent_address);
        mReturnCar = findViewById(R.id.return_car);
        mCarStateRadioGroup = findViewById(R.id.car_state_radio_group);
        mSendPic = findViewById(R.id.send_pic);
        mUserSentImage = findViewById(R.id.user_sent_image);
        mUserMark = findViewById(R.id.user_mark);
        mEndOperation = findViewById(R.id.end_operation);

    }

    @Override
    protected void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        // A missing enable extra defaults to true, so the screen is editable unless the caller
        // says otherwise. False hides the submit button and the photo view, which success shows
        // again when the order has a photo, and locks the remark.
        enable = getIntent().getBooleanExtra("enable",true);
        mEndOperation.setVisibility(enable ? View.VISIBLE : View.GONE);
        mUserSentImage.setVisibility(enable ? View.VISIBLE : View.GONE);
        mUserMark.setEnabled(enable);
        showLoadingDialog();
        // Both requests share one loading dialog: the option reply does not close it, while the
        // detail reply or an error does.
        presenter.getType();
        presenter.getDetail(orderId);
    }

    private void showConfig(List<RecentConfig> configList) {
        mCarStateRadioGroup.removeAllViews();//先移除
        for (RecentConfig config : configList
                ) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.recent_detail_radio_button,
                    mCarStateRadioGroup, false);//设置rootVIew
            // Each box keeps its RecentConfig as the tag; getCheckDes and showChecked read
            // codeValue back from it, so the tag must stay a RecentConfig.
            checkBox.setTag(config);
            checkBox.setText(config.getCodeName());
            checkBox.setOnClickListener(this);
            // In view mode the boxes are disabled, so only showChecked changes their state.
            checkBox.setEnabled(enable);
            mCarStateRadioGroup.addView(checkBox);
        }
        // The order may have answered before the items: mark its checked items now.
        if (!enable && recentOrderDetailBean != null) {
            showChecked(recentOrderDetailBean.getCheckItems());
        }
    }

    @Override
    protected void setListener() {
        mEndOperation.setOnClickListener(this);
        mUserSentImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_operation:
                offerData();
                break;
            case R.id.user_sent_image:
                if (enable) {//可编辑状态选择照片
                    if (takePhoto == null) {
                        takePhoto = new  TakePhoto(RecentOrderDetail.this);
                    }
                    // Each pick starts from an empty selection list, and the chosen paths are
                    // delivered to hanlderBack.
                    takePhoto.pickPhoto(hanlderBack, new  ArrayList(), MAX_SELECT_NUM);
                } else {//加载订单详情
                    if (recentOrderDetailBean != null){
                        PhotoDialog.Builder builder = new PhotoDialog.Builder(this);
                        // The order's stored image string is turned into a bitmap by PhotoUtil
                        // each time the dialog opens.
                        builder.getImageView().setImageBitmap(PhotoUtil.stringtoBitmap(recentOrderDetailBean.getImRfc2397()));
                        builder.show();
                    }
                }
                break;
                default:
                    //车辆状态选项:第一项与其余选项互斥
                    setLogic(mCarStateRadioGroup,v);
        }
    }

    /**
     * 控制radioGroup中radioButton的点击逻辑
     * @param v radioGroup父布局
     * @param checkedVew 被点击的view
     */
    private void setLogic(View v, View checkedVew) {
        // Expects a LinearLayout whose children are all CheckBoxes, with the exclusive option at
        // index 0. The clicked box has already toggled when this runs, so isChecked reads its new
        // state. Example with options A, B and C: checking A clears B and C, and checking B while
        // A is checked clears A.
        LinearLayout linearLayout = (LinearLayout) v;
        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
        //判断被点击的是不是第一个item并且这个item是选中状态
        if (checkedVew == checkBox && checkBox.isChecked()){
            //循环遍历第二到第n个item把其中checked为true的设置为false
            int count = linearLayout.getChildCount();
            for (int i = 1; i < count; i++) {
               ((CheckBox)linearLayout.getChildAt(i)).setChecked(false);
            }


        }else if (otherChecked(linearLayout)){//判断其他的item是否有一个是checked为true的
            checkBox.setChecked(false);

        }


    }

    /**
     * Stops at the first checked child from index 1 on; with only the first child present it
     * returns false.
     */
    private boolean otherChecked(LinearLayout linearLayout) {
        boolean otherCheckd = false;
        int count = linearLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            if (((CheckBox)linearLayout.getChildAt(i)).isChecked()){
                otherCheckd = true;
                break;
            }
        }
        return otherCheckd;
    }


    /**
     * 提交
     */
    private void offerData() {
        // At least one checked state is required. The remark may be empty, and the photo string is
        // null when no photo was chosen or encoding failed.
        String checkDes = getCheckDes();
        if (TextUtils.isEmpty(checkDes)) {
            ToastUtil.showToast("请选择当前车辆状态");
        } else {
            presenter.recentAdd(orderId, checkDes, mUserMark.getText().toString(), getImageString());
        }
    }

    /**
     * 获取选择项的描述拼接
     * 9,2,3
     */
    private String getCheckDes() {
        // Codes are joined in child order and the trailing comma is then dropped: checked values 4
        // and 7 give "4,7," and then "4,7". When nothing is checked the result is an empty string.
        String str  = "";
        int childCount = mCarStateRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox checkBox = (CheckBox) mCarStateRadioGroup.getChildAt(i);
            if (checkBox.isChecked()){
                RecentConfig tag = (RecentConfig) checkBox.getTag();
                str = str + tag.getCodeValue() + ",";
            }
        }
        if (str.contains(",")){
            str = str.substring(0,str.length() -1);
        }
        return str;
    }

    /**
     * 获取图片的base64编码
     */
    private String getImageString() {
        // An encoding failure is printed and swallowed, leaving null, so the order is submitted
        // without a photo.
        String result = null;
        if (photoFiles != null && photoFiles.size() > 0) {
            File file = photoFiles.get(0);
            try {
                result = PhotoUtil.encodeBase64File(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  result;
    }

    /**
     * 显示图片
     * @param path 图片路径
     */
    private void showImage(String path) {
        // Drawable.createFromPath returns null for a file it cannot decode, which leaves the view
        // with no image.
        mUserSentImage.setImageDrawable(Drawable.createFromPath(path));

    }

    /**
     * 照片选择回调
     */
    private IHandlerCallBack hanlderBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> list) {
            LogUtils.e("onSuccess");
            // Only a non-null result is compressed; each compressed file arrives in the inner
            // onSuccess below.
            if (list != null) {
                //压缩图片
                takePhoto.compressPictures(list, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Inserting at index 0 puts the newest compressed photo where
                        // getImageString reads it.
                        photoFiles.add(0, file);
                        showImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };
    /**
     * Holds the latest detail reply so showConfig and the photo dialog can use it; it is null
     * until that reply arrives.
     */
    private RecentOrderDetailBean recentOrderDetailBean;

    @Override
    public void success(RecentOrderDetailBean recentOrderDetailBean) {
        dismissLoadingDialog();
        if (recentOrderDetailBean != null){
            this.recentOrderDetailBean = recentOrderDetailBean;
            mOrderNo.setText(recentOrderDetailBean.getOrderNo());
            mRecentAddress.setText(recentOrderDetailBean.getQcRtName());
            mReturnCar.setText(recentOrderDetailBean.getRtName());
            // In edit mode the fields stay as the operator fills them; only view mode copies in
            // the stored photo, remark and checked items.
            if (!enable){
                if (TextUtils.isEmpty(recentOrderDetailBean.getImRfc2397())){
                    mUserSentImage.setVisibility(View.GONE);
                }else {
                    mUserSentImage.setVisibility(View.VISIBLE);
                    mUserSentImage.setImageBitmap(PhotoUtil.stringtoBitmap(recentOrderDetailBean.getImRfc2397()));
                }
                mUserMark.setText(recentOrderDetailBean.getCheckDesc());
                //遍历设置选中项
               showChecked(recentOrderDetailBean.getCheckItems());
            }
        }
    }

    /**
     * checkItems is a comma-separated list of code values. Each value checks the first box whose
     * tag has the same codeValue, and a value with no matching box is ignored. With no boxes built
     * yet it does nothing, which is why showConfig calls it again.
     */
    private void showChecked(String checkItems) {
        if (!TextUtils.isEmpty(checkItems)) {
            String[] split = checkItems.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                for (int j = 0; j < mCarStateRadioGroup.getChildCount(); j++) {
                    CheckBox check = (CheckBox) mCarStateRadioGroup.getChildAt(j);
                    if (((RecentConfig)(check.getTag())).getCodeValue().equals(s)){
                        check.setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addSuccess(String s) {
        dismissLoadingDialog();
        ToastUtil.showToast(s);
        finish();
    }

    @Override
    public void getTypeError(String errorMsg) {

         //解析xml文件
            /**get assets 目录下的xml文件配置*/
            try {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser parser = spf.newSAXParser();
                // A new handler per call means options from an earlier parse are not carried over.
                handler = new XmlParserHandler();
                InputStream open = getAssets().open("config.xml");
                parser.parse(open, handler);
                open.close();
                if (handler.configList != null){
                    showConfig(handler.configList);
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }



    }

    /*************************解析本地xml文件*******************************/
    XmlParserHandler handler;

    @Override
    public void getTypeSuccess(List<RecentConfig> listConfigs) {
        showConfig(listConfigs);
    }

    /**
     * SAX handler that builds one RecentConfig per district element. It fills the config at the
     * start tag and adds it to configList at the end tag; text content is ignored.
     */
    private class XmlParserHandler extends DefaultHandler {

        /**
         * 用来保存解析到的车辆状态配置项
         */
        private List<RecentConfig> configList = new ArrayList<>();
        public XmlParserHandler() {
        }
        /**
         * 当前正在解析的配置项
         */
        RecentConfig config = null;

        @Override
        public void startDocument() throws SAXException {
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)

                throws SAXException {
            // 当遇到开始标记的时候，调用这个方法
            /**当解析到district标签时，新建配置项，前两个属性分别作为名称和值*/
            if (qName.equals("district")) {
                config = new RecentConfig();
                // Attributes are read by position, so each district element must list the name
                // first and the value second, whatever the attributes are called.
                config.setCodeName(attributes.getValue(0));
                config.setCodeValue(attributes.getValue(1));
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            // 遇到结束标记的时候，会调用这个方法
            if (qName.equals("district")) {

                configList.add(config);

            }
        }
    }

}
