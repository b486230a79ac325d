/*
 * Once the view exists, nine horizontal lists are set up, each backed by a lazily made adapter,
 * and then eight presenter loads start. Their answers return through the show and hide callbacks,
 * which replace a row's data or toggle its visibility. The fragment also answers the presenter's
 * questions (the city, the chosen special id, fixed types). It counts as active only while resumed
 * and visible, and onResume and setUserVisibleHint call dispatchLateResults when both hold. A
 * MainScope runs the cache read and is cancelled, together with the presenter's onDestroy, when
 * the fragment is destroyed.
 */
package com.selsavex.zixun.ui.home.decoration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.quavavo.o2o.R
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.HomeLearnDecorationView
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.home.decoration.VideoSpecialEntity
import com.selsavex.zixun.model.home.decoration.VideoTag
import com.selsavex.zixun.model.home.topic.TopicEntity
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.model.raiders.RaidersCategoryEntity
import com.selsavex.zixun.model.raiders.RaidersStageEntity
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity
import com.selsavex.zixun.ui.home.decoration.adapter.DecorationMeituMultAdapter
import com.selsavex.zixun.ui.home.decoration.adapter.KingAdapter
import com.selsavex.zixun.ui.home.decoration.presenter.HomeLearnDecorationPresenter
import com.selsavex.zixun.ui.special.SpecialDetailActivity
import com.selsavex.zixun.widget.textview.AdvTextSwitcher
import com.selsavex.zixun.widget.textview.Switcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home's learn-decoration tab: hot words, the service icons, the banner, pictures, the
 * decoration guide by stage, animations, video specials by tag, albums and the forum plates. The
 * cached banner shows first; each row fills in when its request answers while the tab is shown,
 * or when the tab is shown next.
 */
class HomeDecorationFragment : BaseMvpFragment<HomeLearnDecorationPresenter>(), HomeLearnDecorationView {

    /**
     * Each adapter is built on first use and then reused, so the click listeners and setList calls
     * all reach the same instance.
     */
    private val mSwitcher: Switcher by lazy(HomeDecorationFragmentMSwitcherClosure2)
    private val mKingAdapter: KingAdapter by lazy(HomeDecorationFragmentMKingAdapterClosure2)
    private val mDecorationMeituMultAdapter: DecorationMeituMultAdapter by lazy(HomeDecorationFragmentMDecorationMeituMultAdapterClosure2)
    /**
     * The cell sizes are the companion's pixel values, worked out once from dp.
     */
    private val albumAdapter by lazy { HomeDecorationFragmentInitAlbumViewClosure(ALBUM_WIDTH, ALBUM_HEIGHT, R.layout.item_decoration_album) }
    private val animationAdapter by lazy { HomeDecorationFragmentInitAnimationViewClosure(ANIMATION_WIDTH, R.layout.item_decoration_animation) }
    private val videoTagAdapter by lazy { HomeDecorationFragmentInitVideoViewClosure(R.layout.item_decoration_video_tag) }
    private val videoAdapter by lazy { HomeDecorationFragmentInitVideoViewClosure4(R.layout.item_decoration_video) }
    private val plateAdapter by lazy { HomeDecorationFragmentInitQuanViewConvertPlateAdapterClosure1x1(R.layout.item_decoration_plate) }

    /** The guide's categories, stage after stage; the stage tabs scroll to the first of theirs. */
    var articleAdapter: BaseQuickAdapter<RaidersCategoryEntity, BaseViewHolder>? = null
    /**
     * This is the stage tab that gets selected when showRaidersStages rebuilds the tabs; 0 selects
     * the first stage, and since the field is public, other code may change it.
     */
    var articleTabIndex = 0
    /**
     * These hold the number of categories in the first and second stages, or 0 when a stage or its
     * list is missing; the third stage's categories start at their sum in articleAdapter.
     */
    var firstStageCount = 0
    var secondStageCount = 0

    /**
     * A main-thread scope for the cached banner read; it is cancelled in onDestroy so the read
     * cannot reach the views after the fragment is gone.
     */
    private val scope = MainScope()
    /**
     * The id of the selected video tag, empty until showVideoTags or a tag click sets it;
     * getSpecialId hands it out.
     */
    private var specialId = ""
    /**
     * Set in onResume and cleared in onPause; it is one half of isActive.
     */
    private var resumed = false

    /**
     * Both parts must hold: a resumed tab that is swiped away is inactive, and so is a shown tab
     * that is paused.
     */
    override val isActive: Boolean
        get() = resumed && isVisibleToUser

    /**
     * An empty string when no city tag is stored, so the value is never null.
     */
    override val cityId: String
        get() = DataManage.readCityTag() ?: ""

    override fun getContentViewLayoutId(): Int = R.layout.fragment_home_decoration

    /**
     * This must run after the view exists, because horizontal and the switcher attach use
     * requireView; the presenter is created first so the loads and click listeners below can use
     * it.
     */
    override fun initViews() {
        presenter = HomeLearnDecorationPresenter(this)
        // From here on, start and pause in onResume and onPause drive the switcher.
        mSwitcher.attach(requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)).setDuration(3000)
        horizontal(R.id.rv_king, mKingAdapter)
        horizontal(R.id.rv_pics, mDecorationMeituMultAdapter)
        horizontal(R.id.rv_animation, animationAdapter)
        horizontal(R.id.rv_video_tag, videoTagAdapter)
        horizontal(R.id.rv_video, videoAdapter)
        horizontal(R.id.rv_album, albumAdapter)
        horizontal(R.id.rv_plate, plateAdapter)
        articleAdapter = object : BaseQuickAdapter<RaidersCategoryEntity, BaseViewHolder>(R.layout.item_decoration_article) {
            override fun convert(holder: BaseViewHolder, item: RaidersCategoryEntity) {
                holder.setText(R.id.row_title, item.name)
            }
        }
        // articleAdapter is assigned just above, so the non-null assertion holds here and in its
        // click listener.
        horizontal(R.id.rv_article, articleAdapter!!)
        // open ignores empty or missing links, so such items do nothing when clicked.
        mKingAdapter.setOnItemClickListener { _, _, position -> open(mKingAdapter.data[position].address) }
        animationAdapter.setOnItemClickListener { _, _, position -> open(animationAdapter.data[position].link) }
        videoAdapter.setOnItemClickListener { _, _, position -> open(videoAdapter.data[position].link) }
        // A category opens its guide list, as the stage tabs do; a special its page (its own
        // link when it is a page); a plate its posts.
        articleAdapter!!.setOnItemClickListener { _, _, position ->
            open("zxtt://open/native?params={\"url\":\"strategy_list\",\"data\":{\"id\":${articleAdapter!!.data[position].id}}}")
        }
        albumAdapter.setOnItemClickListener { _, _, position ->
            val special = albumAdapter.data[position]
            if (special.isPage) {
                Router.openLink(context, special.appUrl)
            } else {
                startActivity(SpecialDetailActivity.newIntent(requireContext(), special.id))
            }
        }
        plateAdapter.setOnItemClickListener { _, _, position -> startActivity(PlateDetailActivity.newIntent(requireContext(), plateAdapter.data[position].id)) }
        // Only the clicked tag is marked as selected, and the whole row is redrawn so the old mark
        // clears; specialId changes before loadVideoSpecials, so getSpecialId already returns the
        // new tag's id.
        videoTagAdapter.setOnItemClickListener { _, _, position ->
            videoTagAdapter.data.forEachIndexed { index, tag -> tag.sel = index == position }
            videoTagAdapter.notifyDataSetChanged()
            specialId = videoTagAdapter.data[position].id
            presenter.loadVideoSpecials()
        }
    }

    /**
     * Gives a list a left-to-right linear layout and its adapter; requireView throws if the view
     * does not exist yet.
     */
    private fun horizontal(id: Int, adapter: RecyclerView.Adapter<*>) {
        requireView().findViewById<RecyclerView>(id).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    /**
     * Null and empty urls are both skipped.
     */
    private fun open(url: String?) {
        if (!url.isNullOrEmpty()) {
            Router.open(requireContext(), url)
        }
    }

    override fun initData() {
        // The cache is read on the IO dispatcher and the result is used back on the main thread; a
        // missing or empty cached list leaves the banner untouched, so the network answer alone
        // shows or hides it.
        scope.launch {
            val cached = withContext(Dispatchers.IO) { HomeDecorationFragmentGetBannerFromCacheClosure2().invoke(this) }
            cached?.bannerList?.takeIf { it.isNotEmpty() }?.let { showBanners(it) }
        }
        // None of these loads waits for another here; each answer arrives in its own show or hide
        // callback.
        presenter.loadHotWords()
        presenter.loadIconsAndBanners()
        presenter.loadCases()
        presenter.loadRaidersStages()
        presenter.loadArticleList()
        presenter.loadVideoTags()
        presenter.loadTopics()
        presenter.loadPlates()
    }

    override fun onResume() {
        super.onResume()
        // resumed is set before dispatchLateResults so that isActive can already be true during
        // that call.
        resumed = true
        mSwitcher.start()
        // A safe call, since the presenter is only created in initViews.
        presenter?.dispatchLateResults()
    }

    override fun onPause() {
        super.onPause()
        // Once this is cleared, isActive is false for any answer that arrives while the tab is
        // paused.
        resumed = false
        mSwitcher.pause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // super runs first; late results are then sent only when the tab becomes visible while
        // already resumed, and onResume covers the opposite order.
        if (isVisibleToUser && resumed) {
            presenter?.dispatchLateResults()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a cache read that is still running, so it cannot touch the
        // views afterwards.
        scope.cancel()
        presenter?.onDestroy()
    }

    override fun getPageName(): String = "home_decorate"

    /**
     * These are fixed request values: no style, type 0, album topics and animation articles.
     */
    override fun getStyleId(): String = ""

    override fun getSpecialId(): String = specialId

    override fun getTopicType(): Int = TOPIC_TYPE_ALBUM

    override fun getType(): Int = 0

    override fun getAnimationType(): Int = ARTICLE_TYPE_ANIMATION

    override fun getContext(): Context? = super.getContext()

    /**
     * A null or empty list keeps the texts already on the switcher; otherwise each word's name is
     * shown.
     */
    override fun showHotWords(list: List<CHotWordBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        view?.findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)?.setTexts(list.map { it.name }.toTypedArray())
    }

    override fun showPics(list: List<Any>?) {
        // A null list clears the row and hides it; the row is shown only when there is at least
        // one item.
        mDecorationMeituMultAdapter.setList(list ?: emptyList())
        show(R.id.rv_pics, !list.isNullOrEmpty())
    }

    override fun showDecorationTopics(list: List<TopicEntity>?) {
        // Both this method and showTopics fill the album row, so whichever answer arrives last is
        // what shows.
        albumAdapter.setList(list ?: emptyList())
    }

    override fun showVideoSpecials(list: List<VideoSpecialEntity>?) {
        videoAdapter.setList(list ?: emptyList())
    }

    override fun showVideoTags(list: List<VideoTag>?) {
        // A null or empty list keeps the old tags and loads no specials.
        if (list.isNullOrEmpty()) {
            return
        }
        // Exactly the first tag is selected, and its id becomes specialId before
        // loadVideoSpecials, so the video row follows the first tag.
        list.forEachIndexed { index, tag -> tag.sel = index == 0 }
        videoTagAdapter.setList(list)
        specialId = list[0].id
        presenter.loadVideoSpecials()
    }

    override fun showTopics(list: List<TopicEntity>) {
        albumAdapter.setList(list)
    }

    override fun showPlates(list: List<PlateItemBean>?) {
        plateAdapter.setList(list ?: emptyList())
    }

    override fun showIcons(list: List<BannerAdEntity.BannerBean>) {
        // Each ad is turned into a service icon, carrying its title, image, address and
        // superscript icon across; the row is shown even for an empty list, and hideIcons is the
        // only way to hide it.
        mKingAdapter.setList(list.map { ServiceIconBean(title = it.title, image_url = it.imageUrl, address = it.address, superscript_url = it.superscriptIconUrl) })
        show(R.id.rv_king, true)
    }

    override fun hideIcons() {
        show(R.id.rv_king, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showBanners(list: List<BannerAdEntity.BannerBean>?) {
        // Without a view there is nothing to do; a null list gives the banner no pages but still
        // shows it.
        val banner = view?.findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner) ?: return
        banner.setPages(BannerHolderFactory, list ?: emptyList())
        show(R.id.banner, true)
    }

    override fun hideBanners() {
        show(R.id.banner, false)
    }

    override fun showRaidersStages(list: List<RaidersStageEntity>?) {
        // A null list leaves the counts, the category list and the tabs as they were.
        val stages = list ?: return
        // For example, stages with 3, 4 and 2 categories give a first count of 3 and a second of
        // 4, and the adapter gets all 9 categories in stage order, with the third stage starting
        // at index 7.
        firstStageCount = stages.getOrNull(0)?.raidersCategoryList?.size ?: 0
        secondStageCount = stages.getOrNull(1)?.raidersCategoryList?.size ?: 0
        articleAdapter?.setList(stages.flatMap { it.raidersCategoryList ?: emptyList() })
        val tabLayout = view?.findViewById<TabLayout>(R.id.tab_article) ?: return
        // The old tabs are removed first so that a second answer does not add a second set of
        // tabs.
        tabLayout.removeAllTabs()
        stages.forEachIndexed { position, stage ->
            val tab = tabLayout.newTab().setText(stage.name)
            // The tab whose position equals articleTabIndex is selected as it is added.
            tabLayout.addTab(tab, position == articleTabIndex)
            // Each tab view gets its own listener, which carries that stage's position.
            tab.view.setOnClickListener(TabClickListener(tab.view, this, position))
        }
    }

    override fun showArticleList(list: List<ArticleEntity>?) {
        animationAdapter.setList(list ?: emptyList())
    }

    private fun show(id: Int, shown: Boolean) {
        // Missing views are ignored, and hidden rows take up no space.
        view?.findViewById<View>(id)?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** A banner page: the ad's picture, clicked through to its address. */
    class BannerHolder : Holder<BannerAdEntity.BannerBean> {
        /**
         * Set by createView and read by UpdateUI; while it is null, UpdateUI changes nothing.
         */
        private var coverView: View? = null

        override fun createView(context: Context): View {
            // Inflated without a parent; the view is kept so that UpdateUI can fill it in.
            return LayoutInflater.from(context).inflate(R.layout.layout_ad_corner_banner, null, false).also { coverView = it }
        }

        override fun UpdateUI(context: Context, position: Int, data: BannerAdEntity.BannerBean?) {
            val bean = data ?: return
            coverView?.findViewById<JiaSimpleDraweeView>(R.id.cover_image)?.run {
                // The image is set to full width and 100 dp high on every update.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(100.0f))
                setImageUrl(bean.imageUrl)
            }
            coverView?.setOnClickListener {
                // With an empty address, the click does nothing.
                if (!bean.address.isNullOrEmpty()) {
                    Router.open(context, bean.address)
                }
            }
        }
    }

    companion object {
        /**
         * Both are 1, and they are handed out through getTopicType and getAnimationType.
         */
        private const val TOPIC_TYPE_ALBUM = 1
        private const val ARTICLE_TYPE_ANIMATION = 1
        /**
         * These pixel sizes are computed once, when the companion is first used.
         */
        private val ALBUM_WIDTH = ScreenUtils2.dp2px(150.0f)
        private val ALBUM_HEIGHT = ScreenUtils2.dp2px(100.0f)
        private val ANIMATION_WIDTH = ScreenUtils2.dp2px(200.0f)

        fun newInstance(): HomeDecorationFragment {
            return HomeDecorationFragment()
        }
    }
}
