/*
 * Builds a static lookup table from the fully qualified class name of each activity class to the
 * fully qualified class name of the view model class paired with it. The table is one public map
 * filled once by a static initializer, so code that reads it through this class gets the complete
 * set of pairs without calling anything first. Keys and values are plain strings produced by
 * Class.getName, while the class literals make the compiler check that every named class exists.
 * Entries are grouped by feature area, but the grouping has no effect on lookup.
 */
package com.renvora.yuyue.base;

import com.renvora.yuyue.controller.account.AdsActivity;
import com.renvora.yuyue.controller.account.GuideActivity;
import com.renvora.yuyue.controller.account.SplashActivity;
import com.renvora.yuyue.controller.community.AddTagsActivity;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.PeopleSquareActivity;
import com.renvora.yuyue.controller.community.PeopleSquareCateActivity;
import com.renvora.yuyue.controller.community.PeopleSquareCateSubActivity;
import com.renvora.yuyue.controller.community.RecorderActivity;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.community.RuSheShenQingActivity;
import com.renvora.yuyue.controller.community.SearchActivity;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.community.SheYuanActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.controller.community.YanXiSheActivity;
import com.renvora.yuyue.controller.community.YanXiSheXiaoZuActivity;
import com.renvora.yuyue.controller.community.YanZhengYaoQingMaActivity;
import com.renvora.yuyue.controller.community.ZhuanTiActivity;
import com.renvora.yuyue.controller.gallery.GalleryActivity;
import com.renvora.yuyue.controller.gallery.GalleryListDetailActivity;
import com.renvora.yuyue.controller.gallery.GalleryRecordActivity;
import com.renvora.yuyue.controller.gallery.GalleryRecordListActivity;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.controller.gallery.GallerySearchActivity;
import com.renvora.yuyue.controller.gallery.GallerySearchResultActivity;
import com.renvora.yuyue.controller.home.DemoActivity;
import com.renvora.yuyue.controller.home.GridLoadMoreActivity;
import com.renvora.yuyue.controller.home.ListViewLoadMoreActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.home.WebViewActivity;
import com.renvora.yuyue.controller.mall.LocationActivity;
import com.renvora.yuyue.controller.mall.PaySuccessActivity;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.controller.mall.cart.ReceivAddressActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsCommentActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchActivity;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchResultActivity;
import com.renvora.yuyue.controller.mall.groupbuy.GroupBuyListActivity;
import com.renvora.yuyue.controller.mall.order.AllOrderActivity;
import com.renvora.yuyue.controller.mall.order.OrderCommentActivity;
import com.renvora.yuyue.controller.mall.order.OrderDetailActivity;
import com.renvora.yuyue.controller.mall.order.SeeStreamActivity;
import com.renvora.yuyue.controller.mall.zhongce.ChouJiangActivity;
import com.renvora.yuyue.controller.mall.zhongce.ChouJiangFinishActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.mine.RegistActivity;
import com.renvora.yuyue.controller.myyuyue.AboutYuyueActivity;
import com.renvora.yuyue.controller.myyuyue.CommonProblemActivity;
import com.renvora.yuyue.controller.myyuyue.EditBookCategoryActivity;
import com.renvora.yuyue.controller.myyuyue.EditBookDescActivity;
import com.renvora.yuyue.controller.myyuyue.EditBookNameActivity;
import com.renvora.yuyue.controller.myyuyue.EditIdeabookActivity;
import com.renvora.yuyue.controller.myyuyue.EditPhotoActivity;
import com.renvora.yuyue.controller.myyuyue.FansFoucesActivity;
import com.renvora.yuyue.controller.myyuyue.HelpAndFeedbackActivity;
import com.renvora.yuyue.controller.myyuyue.IdeaUpLoadActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookDetailActivity;
import com.renvora.yuyue.controller.myyuyue.MineInfoActivity;
import com.renvora.yuyue.controller.myyuyue.MineThrendsActivity;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.controller.myyuyue.MySendActivity;
import com.renvora.yuyue.controller.myyuyue.OtherIdeasListActivity;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.controller.myyuyue.SettingActivity;
import com.renvora.yuyue.controller.myyuyue.StrangerNewsActivity;
import com.renvora.yuyue.controller.myyuyue.TranslatePhotoActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.viewmodel.AboutYuyueViewModel;
import com.renvora.yuyue.viewmodel.AddTagsViewModel;
import com.renvora.yuyue.viewmodel.AdsViewModel;
import com.renvora.yuyue.viewmodel.CommonProblemViewModel;
import com.renvora.yuyue.viewmodel.CommunitySearchResultViewMolder;
import com.renvora.yuyue.viewmodel.CommunitySearchViewModel;
import com.renvora.yuyue.viewmodel.CreateOrderViewModel;
import com.renvora.yuyue.viewmodel.CreateTopicViewModel;
import com.renvora.yuyue.viewmodel.DemoViewModel;
import com.renvora.yuyue.viewmodel.EditBookCategoryViewModel;
import com.renvora.yuyue.viewmodel.EditBookDescViewModel;
import com.renvora.yuyue.viewmodel.EditBookNameViewModel;
import com.renvora.yuyue.viewmodel.EditIdeaBookViewModel;
import com.renvora.yuyue.viewmodel.EditPhotoViewModel;
import com.renvora.yuyue.viewmodel.FansFoucesViewModel;
import com.renvora.yuyue.viewmodel.GalleryListDetailViewModel;
import com.renvora.yuyue.viewmodel.GalleryRecordListViewModel;
import com.renvora.yuyue.viewmodel.GalleryRecordViewModel;
import com.renvora.yuyue.viewmodel.GalleryResultViewModel;
import com.renvora.yuyue.viewmodel.GallerySearchResultViewModel;
import com.renvora.yuyue.viewmodel.GallerySearchViewModel;
import com.renvora.yuyue.viewmodel.GalleryViewModel;
import com.renvora.yuyue.viewmodel.GridLoadMoreViewModel;
import com.renvora.yuyue.viewmodel.GuideViewModel;
import com.renvora.yuyue.viewmodel.HelpAndFeedbackViewModel;
import com.renvora.yuyue.viewmodel.IdeaUpLoadViewModel;
import com.renvora.yuyue.viewmodel.IdeabookDetailViewModel;
import com.renvora.yuyue.viewmodel.IdeabookViewModel;
import com.renvora.yuyue.viewmodel.ListViewLoadMoreViewModel;
import com.renvora.yuyue.viewmodel.LocationViewModel;
import com.renvora.yuyue.viewmodel.LoginViewModel;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.viewmodel.MallCartViewModel;
import com.renvora.yuyue.viewmodel.MallSearchModel;
import com.renvora.yuyue.viewmodel.MallSearchResultModel;
import com.renvora.yuyue.viewmodel.MineInfoViewModel;
import com.renvora.yuyue.viewmodel.MineThrendsViewModel;
import com.renvora.yuyue.viewmodel.MyCollectionsViewModel;
import com.renvora.yuyue.viewmodel.MySendViewModel;
import com.renvora.yuyue.viewmodel.OtherIdeasListViewModel;
import com.renvora.yuyue.viewmodel.PeopleSquareCateSubViewMoldel;
import com.renvora.yuyue.viewmodel.PeopleSquareCateViewModel;
import com.renvora.yuyue.viewmodel.PeopleSquareViewModel;
import com.renvora.yuyue.viewmodel.PrivateMessageViewModel;
import com.renvora.yuyue.viewmodel.ReceivAddressModel;
import com.renvora.yuyue.viewmodel.RecorderViewMolder;
import com.renvora.yuyue.viewmodel.RegistViewModel;
import com.renvora.yuyue.viewmodel.ReportViewModel;
import com.renvora.yuyue.viewmodel.RuSheShenQingViewModel;
import com.renvora.yuyue.viewmodel.SeeOtherViewModel;
import com.renvora.yuyue.viewmodel.SettingViewmodel;
import com.renvora.yuyue.viewmodel.SheYuanViewModel;
import com.renvora.yuyue.viewmodel.SplashViewModel;
import com.renvora.yuyue.viewmodel.StrangerNewsViewModel;
import com.renvora.yuyue.viewmodel.SubTopicDetailViewModel;
import com.renvora.yuyue.viewmodel.TopicDetailViewModel;
import com.renvora.yuyue.viewmodel.TopicSquareViewModel;
import com.renvora.yuyue.viewmodel.TranslatePhotoViewModel;
import com.renvora.yuyue.viewmodel.UserNewsViewModel;
import com.renvora.yuyue.viewmodel.WXEntryViewModel;
import com.renvora.yuyue.viewmodel.WebViewViewModel;
import com.renvora.yuyue.viewmodel.YanXiSheViewModel;
import com.renvora.yuyue.viewmodel.YanXiSheXiaoZuViewModel;
import com.renvora.yuyue.viewmodel.YanZhengYaoQingMaViewModel;
import com.renvora.yuyue.viewmodel.ZhuanTiViewModel;
import com.renvora.yuyue.viewmodel.mall.AllOrderViewModel;
import com.renvora.yuyue.viewmodel.mall.ChouJiangFinishViewModel;
import com.renvora.yuyue.viewmodel.mall.ChouJiangViewModel;
import com.renvora.yuyue.viewmodel.mall.GoodsCommtentViewModel;
import com.renvora.yuyue.viewmodel.mall.GoodsDetailViewModel;
import com.renvora.yuyue.viewmodel.mall.GroupBuyListViewModel;
import com.renvora.yuyue.viewmodel.mall.OrderCommentViewModel;
import com.renvora.yuyue.viewmodel.mall.OrderDetailViewModel;
import com.renvora.yuyue.viewmodel.mall.OrderPayTypeViewModel;
import com.renvora.yuyue.viewmodel.mall.PaySuccessViewModel;
import com.renvora.yuyue.viewmodel.mall.SeeStreamViewModel;
import com.renvora.yuyue.wxapi.WXEntryActivity;

import java.util.HashMap;

/**
 * Holds no instance state: all of its behavior lives in the static field and static initializer,
 * so nothing has to be constructed before use. A caller holding an activity's class name gets the
 * paired view model class name with hashMap.get.
 */
public class ViewModelPlist {
    /**
     * Maps activity class name to view model class name, both as returned by getName. Lookups
     * compare whole strings, so a key must be the exact fully qualified name; a subclass of a
     * listed activity, or a simple name such as "MainActivity", finds nothing. The field is
     * public, static and not final, and HashMap does no locking of its own. Reads after
     * initialization see all entries, but any later put or reassignment made alongside reads from
     * other threads needs coordination by the caller.
     */
    public static HashMap<String, String> hashMap = new HashMap<String, String>();
    /**
     * Runs once, when the class is initialized, which the first read of hashMap through this class
     * triggers; the JVM finishes it before any thread can use the field, so the map is complete
     * when first read. Every put below uses a different activity class, so none overwrites another
     * and the map ends with 76 entries. A second put for an already listed activity would replace
     * the earlier view model name, since HashMap keeps only the last value per key.
     */
    static
    {
        // For example, the key here is "com.renvora.yuyue.controller.home.MainActivity" and the
        // value is "com.renvora.yuyue.viewmodel.MainViewModel", both taken from the imports above.
        // Evaluating a class literal does not run that class's static initializer, so filling the
        // table initializes none of the activity or view model classes.
        hashMap.put(MainActivity.class.getName(), MainViewModel.class.getName());
        hashMap.put(SplashActivity.class.getName(), SplashViewModel.class.getName());
        hashMap.put(GuideActivity.class.getName(), GuideViewModel.class.getName());
        hashMap.put(WebViewActivity.class.getName(), WebViewViewModel.class.getName());


        // The value name need not follow the activity name letter for letter: here the view model
        // is SettingViewmodel with a lower-case m, so each pair has to be written out and cannot
        // be derived from the key.
        hashMap.put(SettingActivity.class.getName(), SettingViewmodel.class.getName());
        hashMap.put(IdeabookActivity.class.getName(), IdeabookViewModel.class.getName());
        hashMap.put(IdeabookDetailActivity.class.getName(), IdeabookDetailViewModel.class.getName());

        // Activities from different packages share one flat map; the package part of getName keeps
        // them apart, so two activities with the same simple name in different packages would
        // still get separate entries.
        hashMap.put(AdsActivity.class.getName(), AdsViewModel.class.getName());

        //community
        hashMap.put(PeopleSquareActivity.class.getName(), PeopleSquareViewModel.class.getName());
        hashMap.put(PeopleSquareCateActivity.class.getName(), PeopleSquareCateViewModel.class.getName());
        // PeopleSquareCateSubViewMoldel is used as the class is spelled; because the value comes
        // from a class literal, a spelling that matches no class fails to compile rather than
        // storing a wrong string.
        hashMap.put(PeopleSquareCateSubActivity.class.getName(), PeopleSquareCateSubViewMoldel.class.getName());
        hashMap.put(TopicSquareActivity.class.getName(), TopicSquareViewModel.class.getName());
        hashMap.put(TopicDetailActivity.class.getName(), TopicDetailViewModel.class.getName());
        // SearchActivity in the community package maps to CommunitySearchViewModel, whose name
        // differs from the activity's own; because lookups use the full key, the gallery and mall
        // search activities below keep their own separate entries.
        hashMap.put(SearchActivity.class.getName(), CommunitySearchViewModel.class.getName());
        hashMap.put(SearchResultActivity.class.getName(), CommunitySearchResultViewMolder.class.getName());
        // CommentDetailActivity is paired with SubTopicDetailViewModel, so its view model cannot
        // be found by searching for a name built from the activity's name.
        hashMap.put(CommentDetailActivity.class.getName(), SubTopicDetailViewModel.class.getName());
        hashMap.put(ReportActivity.class.getName(), ReportViewModel.class.getName());
        hashMap.put(RecorderActivity.class.getName(), RecorderViewMolder.class.getName());
        hashMap.put(ZhuanTiActivity.class.getName(), ZhuanTiViewModel.class.getName());
        hashMap.put(YanXiSheActivity.class.getName(), YanXiSheViewModel.class.getName());
        hashMap.put(YanXiSheXiaoZuActivity.class.getName(), YanXiSheXiaoZuViewModel.class.getName());
        hashMap.put(RuSheShenQingActivity.class.getName(), RuSheShenQingViewModel.class.getName());
        hashMap.put(SheYuanActivity.class.getName(), SheYuanViewModel.class.getName());
        hashMap.put(CreateTopicActivity.class.getName(), CreateTopicViewModel.class.getName());
        hashMap.put(YanZhengYaoQingMaActivity.class.getName(), YanZhengYaoQingMaViewModel.class.getName());


        hashMap.put(AddTagsActivity.class.getName(), AddTagsViewModel.class.getName());

        //user
        hashMap.put(UserNewsActivity.class.getName(), UserNewsViewModel.class.getName());
        // The user heading, like the others, is a source comment only; the map has no sections,
        // and a HashMap's iteration order does not follow the order of these puts.
        hashMap.put(AboutYuyueActivity.class.getName(), AboutYuyueViewModel.class.getName());
        hashMap.put(HelpAndFeedbackActivity.class.getName(), HelpAndFeedbackViewModel.class.getName());
        hashMap.put(CommonProblemActivity.class.getName(), CommonProblemViewModel.class.getName());
        hashMap.put(SeeOtherActivity.class.getName(), SeeOtherViewModel.class.getName());
        hashMap.put(MyCollectionsActivity.class.getName(), MyCollectionsViewModel.class.getName());
        hashMap.put(MineInfoActivity.class.getName(), MineInfoViewModel.class.getName());
        hashMap.put(MineThrendsActivity.class.getName(), MineThrendsViewModel.class.getName());
        hashMap.put(StrangerNewsActivity.class.getName(), StrangerNewsViewModel.class.getName());
        hashMap.put(FansFoucesActivity.class.getName(), FansFoucesViewModel.class.getName());
        hashMap.put(MySendActivity.class.getName(), MySendViewModel.class.getName());

        hashMap.put(PrivateMessageActivity.class.getName(), PrivateMessageViewModel.class.getName());

        // EditIdeabookActivity maps to EditIdeaBookViewModel with a capital B, unlike the
        // activity's spelling; the class literal pins the exact name stored.
        hashMap.put(EditIdeabookActivity.class.getName(), EditIdeaBookViewModel.class.getName());
        hashMap.put(EditBookNameActivity.class.getName(), EditBookNameViewModel.class.getName());
        hashMap.put(EditBookDescActivity.class.getName(), EditBookDescViewModel.class.getName());
        hashMap.put(EditBookCategoryActivity.class.getName(), EditBookCategoryViewModel.class.getName());

        hashMap.put(IdeaUpLoadActivity.class.getName(), IdeaUpLoadViewModel.class.getName());
        hashMap.put(EditPhotoActivity.class.getName(), EditPhotoViewModel.class.getName());
        hashMap.put(TranslatePhotoActivity.class.getName(), TranslatePhotoViewModel.class.getName());
        hashMap.put(OtherIdeasListActivity.class.getName(), OtherIdeasListViewModel.class.getName());
        // LoginActivity and RegistActivity come from the mine controller package, though they sit
        // in this group; placement in the block does not matter because every put targets its own
        // key.
        hashMap.put(LoginActivity.class.getName(), LoginViewModel.class.getName());
        hashMap.put(RegistActivity.class.getName(), RegistViewModel.class.getName());

        //gallery
        hashMap.put(GalleryActivity.class.getName(), GalleryViewModel.class.getName());
        hashMap.put(GalleryListDetailActivity.class.getName(), GalleryListDetailViewModel.class.getName());
        hashMap.put(GalleryResultActivity.class.getName(), GalleryResultViewModel.class.getName());
        hashMap.put(GallerySearchActivity.class.getName(), GallerySearchViewModel.class.getName());
        hashMap.put(GallerySearchResultActivity.class.getName(), GallerySearchResultViewModel.class.getName());
        hashMap.put(GalleryRecordListActivity.class.getName(), GalleryRecordListViewModel.class.getName());
        hashMap.put(GalleryRecordActivity.class.getName(), GalleryRecordViewModel.class.getName());

        //商场
        hashMap.put(MallGoodsSearchActivity.class.getName(), MallSearchModel.class.getName());
        // Mall view models come from two packages. This one resolves to
        // com.renvora.yuyue.viewmodel.mall.AllOrderViewModel, while the cart, order-creation,
        // location, search and address entries resolve to classes directly under
        // com.renvora.yuyue.viewmodel; the import decides which full name is stored.
        hashMap.put(AllOrderActivity.class.getName(), AllOrderViewModel.class.getName());
        hashMap.put(OrderDetailActivity.class.getName(), OrderDetailViewModel.class.getName());
        hashMap.put(OrderCommentActivity.class.getName(), OrderCommentViewModel.class.getName());
        hashMap.put(SeeStreamActivity.class.getName(), SeeStreamViewModel.class.getName());
        // GoodsCommentActivity maps to GoodsCommtentViewModel, used as the class is spelled.
        hashMap.put(GoodsCommentActivity.class.getName(), GoodsCommtentViewModel.class.getName());
        hashMap.put(MallCartActivity.class.getName(), MallCartViewModel.class.getName());
        hashMap.put(CreateOrderActivity.class.getName(), CreateOrderViewModel.class.getName());
        hashMap.put(LocationActivity.class.getName(), LocationViewModel.class.getName());
        // PayTypeActivity is paired with OrderPayTypeViewModel, another pair whose names differ in
        // stem.
        hashMap.put(PayTypeActivity.class.getName(), OrderPayTypeViewModel.class.getName());
        hashMap.put(PaySuccessActivity.class.getName(), PaySuccessViewModel.class.getName());
        hashMap.put(GoodsDetailActivity.class.getName(), GoodsDetailViewModel.class.getName());
        // This search result entry, the mall search entry above and the address entry below store
        // classes whose names end in Model rather than ViewModel; lookup treats them like any
        // other string.
        hashMap.put(MallGoodsSearchResultActivity.class.getName(), MallSearchResultModel.class.getName());
        hashMap.put(ReceivAddressActivity.class.getName(), ReceivAddressModel.class.getName());
        hashMap.put(ChouJiangActivity.class.getName(), ChouJiangViewModel.class.getName());
        hashMap.put(ChouJiangFinishActivity.class.getName(), ChouJiangFinishViewModel.class.getName());
        hashMap.put(GroupBuyListActivity.class.getName(), GroupBuyListViewModel.class.getName());

        //demo
        hashMap.put(DemoActivity.class.getName(), DemoViewModel.class.getName());

        //weixin
        hashMap.put(WXEntryActivity.class.getName(), WXEntryViewModel.class.getName());

        // The two load-more entries follow the weixin group with no heading; like every other put,
        // each only adds its own key, so order within the block changes nothing.
        hashMap.put(ListViewLoadMoreActivity.class.getName(), ListViewLoadMoreViewModel.class.getName());
        // An activity added to the app without a line in this block gets null from hashMap.get,
        // since HashMap returns null for an absent key.
        hashMap.put(GridLoadMoreActivity.class.getName(), GridLoadMoreViewModel.class.getName());
    }
}
