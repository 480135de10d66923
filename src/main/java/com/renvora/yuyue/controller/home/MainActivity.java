/*
 * Hosts five bottom tabs, each backed by one fragment in the shared fl_content container, and
 * switches between them by hiding every created fragment and then adding or showing the chosen one
 * in a single transaction. Footer clicks, a tab index in the launching intent, and some activity
 * results all go through the per-tab visibility methods, which restyle the footer and then call
 * initFragment. The shared clickType field records the current tab, and refreshData,
 * onActivityResult and onKeyDown read it to route view-model results, profile reloads and the back
 * key to that tab's fragment. The fifth tab opens only when the global login flag is set;
 * otherwise the login screen is started for a result.
 */
package com.renvora.yuyue.controller.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.fragment.BaseMainActivityFragement;
import com.renvora.yuyue.fragment.CommunityFragment;
import com.renvora.yuyue.fragment.GalleryFragment;
import com.renvora.yuyue.fragment.HomeFragment;
import com.renvora.yuyue.fragment.MallHomeFragment;
import com.renvora.yuyue.fragment.MineFragment;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.List;

public class MainActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value must be a decimal tab index; onCreate parses it with
     * Integer.parseInt, so a non-empty, non-numeric value throws NumberFormatException, while a
     * number outside 0 to 4 is ignored by setTabFragment.
     */
    public static final String CHOOSE_TAB="chooseTab";
    /**
     * Request codes for screens started for a result, matched in onActivityResult; REQUEST_LOGIN
     * is also compared against the result code returned to REQUEST_SETTING, where it switches back
     * to the home tab.
     */
    public static final int REQUEST_SETTING=223;
    public static final int REQUEST_LOGIN=224;
    public static final int REQUEST_COMMUNITY=225;
    public static final int REQUEST_COMMUNITY_FABU=226;

    private TitleBarView mTitleBar;

    private LinearLayout mHomeLayout;
    private IconView mHomeSmallIv;
    private IconView mHomeBigIv;

    private LinearLayout mGalleryLayout;
    private IconView mGallerySmallIv;
    private IconView mGalleryBigIv;

    private LinearLayout mCommunityLayout;
    private IconView mCommunitySmallIv;
    private IconView mCommunityBigIv;

    private LinearLayout mEmporiumLayout;
    private IconView mEmporiumSmallIv;
    private IconView mEmporiumBigIv;

    private LinearLayout mMyInfoLayout;
    private IconView mMyInfoSmallIv;
    private IconView mMyInfoBigIv;

    /**
     * Each tab fragment is created lazily on its first selection and then kept, so null means that
     * tab has never been opened; after recreation, restoreFragments refills these from the
     * fragment manager.
     */
    private BaseMainActivityFragement homeFragment;
    private BaseMainActivityFragement galleryFragment;
    private BaseMainActivityFragement communityFragment;
    private BaseMainActivityFragement mallFragment;
    private BaseMainActivityFragement mineFragment;

    /**
     * Index of the current tab, matching the cases of initFragment: 0 home, 1 gallery, 2
     * community, 3 mall, 4 mine.
     */
    private int clickType=0;
    private List<BannerInfo> bannerList;

    private Button btnEntry;
	/**
	 * Static and reassigned on every onCreate by initYoumengShare; onActivityResult dereferences
	 * it, so it must be set before any result arrives.
	 */
	public static UMSocialService mController;

    /**
     * Callback shape for handing the view model and a finished task's token to a listener
     * registered through setOnRefrushDataListener.
     */
    public interface OnRefrushDataListener {
        public void refreshData(MainViewModel presentmodel, TaskToken token);
    }

    private OnRefrushDataListener mRefrushDataListener;
    /**
     * Set only in alreadyBindBaseViewModel, so it stays null until the base class binds its view
     * model; refreshData passes it to the tab fragments.
     */
    private MainViewModel presentModel;
    private String chooseTab = "";

    /**
     * Each tab has both a frame and a linear layout in the footer, and onClick sends both to the
     * same tab method.
     */
    private FrameLayout frameHomeFragment;
    private FrameLayout frameGalleryFragment;
    private FrameLayout frameCommunityFragment;
    private FrameLayout frameMallFragment;
    private FrameLayout frameMyInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initListener();
        // Restoring must run before initFragment(0): otherwise homeFragment would still be null
        // and a second HomeFragment would be added over the one the fragment manager already
        // restored.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        // Home is always selected first; a tab named in the intent then switches away from it.
        initFragment(0);
        initYoumengShare();

        // getStringExtra yields null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so only a real value changes tabs; for example "2" leads to
        // communityVisibility.
        chooseTab = getIntent().getStringExtra(CHOOSE_TAB);
        if (!TextUtils.isEmpty(chooseTab)  ) {
            setTabFragment(Integer.parseInt(chooseTab));
        }

    }

    private void initViews() {
        frameHomeFragment = (FrameLayout) findViewById(R.id.home_footer_home_framlayout);

        mHomeBigIv = (IconView) findViewById(R.id.home_footer_home_big_iv);
        mHomeLayout = (LinearLayout) findViewById(R.id.home_footer_home_layout);
        mHomeSmallIv = (IconView) findViewById(R.id.home_footer_home_small_iv);

        frameGalleryFragment = (FrameLayout) findViewById(R.id.home_footer_gallery_framelayout);
        mGalleryBigIv = (IconView) findViewById(R.id.home_footer_gallery_big_iv);
        mGalleryLayout = (LinearLayout) findViewById(R.id.home_footer_gallery_layout);
        mGallerySmallIv = (IconView) findViewById(R.id.home_footer_gallery_small_iv);

        frameCommunityFragment = (FrameLayout)findViewById(R.id.home_footer_community_framelayout);
        mCommunityBigIv = (IconView) findViewById(R.id.home_footer_community_big_iv);
        mCommunityLayout = (LinearLayout) findViewById(R.id.home_footer_community_layout);
        mCommunitySmallIv = (IconView) findViewById(R.id.home_footer_community_small_iv);

        frameMallFragment = (FrameLayout)findViewById(R.id.home_footer_emporium_framelayout);
        mEmporiumBigIv = (IconView) findViewById(R.id.home_footer_emporium_big_iv);
        mEmporiumLayout = (LinearLayout) findViewById(R.id.home_footer_emporium_layout);
        mEmporiumSmallIv = (IconView) findViewById(R.id.home_footer_emporium_small_iv);

        frameMyInfoFragment = (FrameLayout)findViewById(R.id.home_footer_myinfo_framelayout);
        mMyInfoBigIv = (IconView) findViewById(R.id.home_footer_myinfo_big_iv);
        mMyInfoLayout = (LinearLayout) findViewById(R.id.home_footer_myinfo_layout);
        mMyInfoSmallIv = (IconView) findViewById(R.id.home_footer_myinfo_small_iv);


        mTitleBar = (TitleBarView)findViewById(R.id.tbv_main);
    }


    /**
     * Picks up the tab fragments the fragment manager restored, so they are reused instead of added again.
     */
    private void restoreFragments(){
        // The support fragment manager can return null here when no fragment has been added yet,
        // so that case simply leaves all five fields null.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment f : fragments) {
            if (f instanceof HomeFragment) {
                homeFragment = (HomeFragment) f;
            } else if (f instanceof GalleryFragment) {
                galleryFragment = (GalleryFragment) f;
            } else if (f instanceof CommunityFragment) {
                communityFragment = (CommunityFragment) f;
            } else if (f instanceof MallHomeFragment) {
                mallFragment = (MallHomeFragment) f;
            } else if (f instanceof MineFragment) {
                mineFragment = (MineFragment) f;
            }
        }
    }

    private void initListener(){
        frameHomeFragment.setOnClickListener(this);
        frameGalleryFragment.setOnClickListener(this);
        frameCommunityFragment.setOnClickListener(this);
        frameMallFragment.setOnClickListener(this);
        frameMyInfoFragment.setOnClickListener(this);

        mHomeLayout.setOnClickListener(this);
        mGalleryLayout.setOnClickListener(this);
        mCommunityLayout.setOnClickListener(this);
        mEmporiumLayout.setOnClickListener(this);
        mMyInfoLayout.setOnClickListener(this);
    }

    /**
     * Hides every created fragment, then adds the chosen one on first use or shows it otherwise,
     * all in one transaction. For example, iIdx 2 on first use hides home, creates a
     * CommunityFragment and adds it; a later call with 2 only shows it. clickType is updated
     * before the switch, so it changes even for an index without a case, which leaves every
     * fragment hidden.
     */
    private void initFragment(int iIdx){
        clickType= iIdx;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        hideFragment(fragmentTransaction);
        switch (iIdx){
            case 0:
                if(homeFragment == null){
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_content, homeFragment);
                }else{
                    fragmentTransaction.show(homeFragment);
                }
                // The title bar is shared by all tabs, so the selected fragment sets it up again
                // on every switch.
                homeFragment.initYuyueTitleBar(mTitleBar);
                break;
            case 1:
                if(galleryFragment == null){
                    galleryFragment = new GalleryFragment();
                    fragmentTransaction.add(R.id.fl_content, galleryFragment);
                }else{
                    fragmentTransaction.show(galleryFragment);
                }
                galleryFragment.initYuyueTitleBar(mTitleBar);
                break;
            case 2:
                if(communityFragment == null){
                    communityFragment = new CommunityFragment();
                    fragmentTransaction.add(R.id.fl_content, communityFragment);
                }else{
                    fragmentTransaction.show(communityFragment);
                }
                communityFragment.initYuyueTitleBar(mTitleBar);
                break;
            case 3:
                if(mallFragment == null){
                    mallFragment = new MallHomeFragment();
                    fragmentTransaction.add(R.id.fl_content, mallFragment);
                }else{
                    fragmentTransaction.show(mallFragment);
                }
                mallFragment.initYuyueTitleBar(mTitleBar);
                break;
            case 4:
                if(mineFragment == null){
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_content, mineFragment);
                }else{
                    fragmentTransaction.show(mineFragment);
                }
                mineFragment.initYuyueTitleBar(mTitleBar);
                break;
        }
        // commit only schedules the transaction, so the fragment changes are applied later on the
        // main thread, not before this method returns.
        fragmentTransaction.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng SSO handler registered for this request code so a
        // social-login flow can finish; for codes with no handler it returns null and nothing is
        // forwarded.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if(requestCode==REQUEST_SETTING){
            if(resultCode==Activity.RESULT_OK){

            } else if(resultCode==REQUEST_LOGIN){
                homeVisibility();
            }
        } else if(requestCode==REQUEST_LOGIN){
            // The login flag is checked instead of the result code, so the fifth tab opens only if
            // the login screen actually left the user logged in.
            if(YuYueGlobalVariable.isLogin){
                myInfoVisibility();
            }
        }else if(requestCode==REQUEST_COMMUNITY){
            // The community tab's fragment is refreshed only when it has been created.
            Fragment fragm = communityFragment;
            if(fragm instanceof CommunityFragment){
                CommunityFragment comfragm = (CommunityFragment)fragm;
                comfragm.getShequRequestion();
            }

        }else if(requestCode==REQUEST_COMMUNITY_FABU){
            // Returning from the publish screen reloads community data the same way, again only if
            // that fragment exists.
            Fragment fragm = communityFragment;
            if(fragm instanceof CommunityFragment){
                CommunityFragment comfragm = (CommunityFragment)fragm;
                comfragm.getShequRequestion();
            }
        }
        // After any result, while the mine tab is current, each MineFragment held by the manager
        // reloads user info; any exception in this loop is printed and swallowed.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null) {
            try {
                for (int i = 0; i < fragmentList.size(); ++i) {
                    if (clickType == 4) {
                        if (fm.getFragments().get(i) instanceof MineFragment) {
                            MineFragment mineView = (MineFragment) fm.getFragments().get(i);
                            mineView.getUserInfo();
                        }}
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fragments never created are still null and are skipped; the caller then shows or adds the
     * one it wants in the same transaction.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction){
        if (homeFragment!=null){
            fragmentTransaction.hide(homeFragment);
        }
        if(galleryFragment!=null){
            fragmentTransaction.hide(galleryFragment);
        }
        if(communityFragment!=null){
            fragmentTransaction.hide(communityFragment);
        }
        if(mallFragment!=null){
            fragmentTransaction.hide(mallFragment);
        }
        if(mineFragment!=null){
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Gives callers access to the shared title bar that the tab fragments configure.
     */
    public TitleBarView getTitileBar() {

        return mTitleBar;
    }

    /**
     * Resets the footer to the unselected look, with every small layout visible and every big icon
     * invisible; each tab method then flips its own pair.
     */
    private void initBottom(){

        mHomeLayout.setVisibility(View.VISIBLE);
        mGalleryLayout.setVisibility(View.VISIBLE);
        mCommunityLayout.setVisibility(View.VISIBLE);
        mEmporiumLayout.setVisibility(View.VISIBLE);
        mMyInfoLayout.setVisibility(View.VISIBLE);

        mHomeBigIv.setVisibility(View.INVISIBLE);
        mGalleryBigIv.setVisibility(View.INVISIBLE);
        mCommunityBigIv.setVisibility(View.INVISIBLE);
        mEmporiumBigIv.setVisibility(View.INVISIBLE);
        mMyInfoBigIv.setVisibility(View.INVISIBLE);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The cast throws ClassCastException if the bound view model is not a MainViewModel.
        presentModel=(MainViewModel)baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only failures of the "getCategorylist" method log the message and close the loading
        // dialog here; other failures get only the base class handling.
        if(token.method.equals("getCategorylist")){
            Log.i("TAG_ERROE", errorMsg);
            PromptManager.closeLoddingDialog();
        }
    }

    @Override
    public void refreshData(TaskToken token) {

        // Closes the loading dialog, then gives the view model and token to the first fragment
        // whose class matches the current tab and stops. For example, with clickType 3 the first
        // MallHomeFragment found is refreshed and the rest are skipped. Exceptions are printed and
        // swallowed.
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null) {
            try {
                for (int i = 0; i < fragmentList.size(); ++i) {
                    if (clickType == 0) {
                        if (fm.getFragments().get(i) instanceof HomeFragment) {
                            HomeFragment homeView = (HomeFragment) fm.getFragments().get(i);
                            homeView.refreshData(presentModel, token);
                            break;
                        }
                    } else if (clickType == 1) {

                        if (fm.getFragments().get(i) instanceof GalleryFragment) {
                            GalleryFragment galleryView = (GalleryFragment) fm.getFragments().get(i);
                            galleryView.refreshData(presentModel, token);
                            break;
                        }
                    } else if (clickType == 2) {
                        if (fm.getFragments().get(i) instanceof CommunityFragment) {
                            CommunityFragment communityView = (CommunityFragment) fm.getFragments().get(i);
                            communityView.refreshData(presentModel, token);
                            break;
                        }
                    } else if (clickType == 3) {
                        if (fm.getFragments().get(i) instanceof MallHomeFragment) {
                            MallHomeFragment mallView = (MallHomeFragment) fm.getFragments().get(i);
                            mallView.refreshData(presentModel, token);
                            break;
                        }
                    } else if (clickType == 4) {
                        if (fm.getFragments().get(i) instanceof MineFragment) {
                            MineFragment homeView = (MineFragment) fm.getFragments().get(i);
                            homeView.refreshData(presentModel, token);
                            break;
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }



    /**
     * Replaces any listener set earlier.
     */
    public void setOnRefrushDataListener(OnRefrushDataListener onRefrushDataListener){
        this.mRefrushDataListener=onRefrushDataListener;
    }

    @Override
    public void onClick(View v) {
        // The frame and the layout of each tab both lead to that tab's method.
        switch(v.getId()){
            case R.id.home_footer_home_framlayout:
                homeVisibility();
                break;
            case R.id.home_footer_home_layout:
                homeVisibility();
                break;
            case R.id.home_footer_gallery_framelayout:
                galleryVisibility();
                break;
            case R.id.home_footer_gallery_layout:
                galleryVisibility();
                break;
            case R.id.home_footer_community_framelayout:
                communityVisibility();
                break;
            case R.id.home_footer_community_layout:
                communityVisibility();
                break;
            case R.id.home_footer_emporium_framelayout:
                mallVisibility();
                break;
            case R.id.home_footer_emporium_layout:
                mallVisibility();
                break;
            case R.id.home_footer_myinfo_framelayout:
                // Without a login the login screen is started with REQUEST_LOGIN, and
                // onActivityResult opens the fifth tab only if the flag has been set by then.
                if(!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(this,LoginActivity.class.getName(), REQUEST_LOGIN);
                } else {
                    myInfoVisibility();
                }
                break;
            case R.id.home_footer_myinfo_layout:
                if(!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(this,LoginActivity.class.getName(), REQUEST_LOGIN);
                } else {
                    myInfoVisibility();
                }
                break;
        }
    }

    /**
     * A big icon that is invisible means its tab is not highlighted, so the footer is reset and
     * this tab highlighted; initFragment runs in every case, so tapping the current tab shows it
     * again and sets up the title bar again.
     */
    private void myInfoVisibility(){
        if(mMyInfoBigIv.getVisibility()==View.INVISIBLE){
            initBottom();
            mMyInfoLayout.setVisibility(View.INVISIBLE);
            mMyInfoBigIv.setVisibility(View.VISIBLE);
        }
        initFragment(4);
    }

    private void mallVisibility(){
        if(mEmporiumBigIv.getVisibility()==View.INVISIBLE){
            initBottom();
            mEmporiumLayout.setVisibility(View.INVISIBLE);
            mEmporiumBigIv.setVisibility(View.VISIBLE);
        }
        initFragment(3);
    }

    private void communityVisibility(){
        if(mCommunityBigIv.getVisibility()==View.INVISIBLE){
            initBottom();
            mCommunityLayout.setVisibility(View.INVISIBLE);
            mCommunityBigIv.setVisibility(View.VISIBLE);
        }
        initFragment(2);
    }

    private void galleryVisibility(){
        if(mGalleryBigIv.getVisibility()==View.INVISIBLE){
            initBottom();
            mGalleryLayout.setVisibility(View.INVISIBLE);
            mGalleryBigIv.setVisibility(View.VISIBLE);
        }
        initFragment(1);
    }

    private void homeVisibility(){
        if(mHomeBigIv.getVisibility()==View.INVISIBLE){
            initBottom();
            mHomeLayout.setVisibility(View.INVISIBLE);
            mHomeBigIv.setVisibility(View.VISIBLE);
        }
        initFragment(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is handed to the fragment of the current tab
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For any clickType from 0 to 4 the key is consumed by returning true, so the
            // superclass never receives the back key and the activity is not closed here; the
            // handlers are static methods on the fragment classes.
            if (clickType == 0) {
                HomeFragment.onKeyDown(keyCode, event);
                return true;
            } else if (clickType == 1) {
                GalleryFragment.onKeyDown(keyCode, event);
                return true;
            } else if (clickType == 2) {
                CommunityFragment.onKeyDown(keyCode, event);
                return true;
            } else if (clickType == 3) {
                MallHomeFragment.onKeyDown(keyCode, event);
                return true;
            } else if (clickType == 4) {
                HomeFragment.onKeyDown(keyCode, event);
                return true;
            }
        }

        // Non-back keys, and a back key with clickType outside 0 to 4, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Fetches the social service for this descriptor, switches off its toasts in the shared config
	 * and installs that config as global, so mController is ready before onActivityResult uses it.
	 */
	private void initYoumengShare(){
		mController = UMServiceFactory.getUMSocialService("com.renvora.yuyue.myshare");
        SocializeConfig config = SocializeConfig.getSocializeConfig();
        config.closeToast();
        mController.setGlobalConfig(config);
	}

    /**
     * Follows the same paths as the footer clicks: index 4 still needs a login, and any value
     * outside 0 to 4 does nothing, leaving the home tab selected by onCreate.
     */
    private void setTabFragment(int tab){
        switch(tab){
            case 0:
                homeVisibility();
                break;
            case 1:
                galleryVisibility();
                break;
            case 2:
                communityVisibility();
                break;
            case 3:
                mallVisibility();
                break;
            case 4:
                if(!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(this,LoginActivity.class.getName(), REQUEST_LOGIN);
                } else {
                    myInfoVisibility();
                }
                break;
            default:
                break;
        }
    }
}
