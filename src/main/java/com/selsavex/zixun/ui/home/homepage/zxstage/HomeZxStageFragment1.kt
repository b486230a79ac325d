package com.selsavex.zixun.ui.home.homepage.zxstage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BannerViewCreator
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.Factory
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.OnBannerItemClickListener
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.selsavex.zixun.model.home.zxstage.ImageBean
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.layout_zxstage_style1.*

class HomeZxStageFragment1 : BaseFragment<BasePresenter<*, *>>() {
    // The page id is read from the arguments once, on first use by a tracker call, and is null if
    // no arguments were set.
    private val mPageId by lazy { arguments?.getString("page_id") }

    companion object {
        /**
         * The bean is stored as a Parcelable under "data" and is read back in initViews. The page
         * id feeds every tracking event.
         */
        fun newInstance(bean: HomeZxStageInfoBean, pageId: String) = HomeZxStageFragment1().apply {
            arguments = Bundle().apply {
                putParcelable("data", bean)
                putString("page_id", pageId)
            }
        }
    }

    override fun initData() {

    }

    override fun initViews() {
        arguments?.run {
            get("data")?.let {
                // Any other type under "data" leaves the view untouched, so both sections stay in
                // their layout default visibility.
                if (it !is HomeZxStageInfoBean) return
                val zxStageInfoBean = it

                // The banner and its title are shown only when notableImageList is non-null and
                // non-empty.
                if (!zxStageInfoBean.notableImageList.isNullOrEmpty()) {
                    tv_banner_title.visibility = View.VISIBLE
                    cb_stage.visibility = View.VISIBLE

                    // The unchecked cast only satisfies the setPages signature; the elements stay
                    // ImageBean, and BannerViewHolder binds them as such.
                    cb_stage.setPages(BannerHolderFactory, zxStageInfoBean.notableImageList as List<Nothing>)
                    cb_stage.setOnItemClickListener(BannerItemClickListener(it, this@HomeZxStageFragment1))

                    // Looping, auto-turning and the indicator are set up only for two or more
                    // images. A single image gets a still banner with looping off.
                    if (zxStageInfoBean.notableImageList!!.size > 1) {
                        cb_stage.setCanLoop(true)
                        cb_stage.י(true)
                        cb_stage.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        cb_stage.setPageIndicator(
                                intArrayOf(
                                        R.color.transparent,
                                        R.drawable.shape_f5535e_corner50
                                )
                        )
                        // Pages auto-advance every 2000 ms, which is 2 seconds.
                        cb_stage.startTurning(2000L)

                        // Styling the turning-point container runs after setPageIndicator, which
                        // fills it with the dot children this block resizes.
                        cb_stage.loPageTurningPoint.run {
                            setBackgroundResource(R.drawable.shape_eee_corner50)
                            val layoutParam = layoutParams as? RelativeLayout.LayoutParams
                            layoutParam?.bottomMargin = DensityUtil.dpToPx(10).toInt()
                            // The indicator dots are resized only when there is more than one.
                            // Each becomes a 10dp by 3dp bar with no padding, so the dots read as
                            // short dashes.
                            if(childCount > 1) {
                                for (i in 0 until childCount) {
                                    val childView = getChildAt(i)
                                    val layoutParams = childView.layoutParams
                                    layoutParams.width = DensityUtil.dpToPx(10).toInt()
                                    layoutParams.height = DensityUtil.dpToPx(3).toInt()
                                    childView.setPadding(0, 0, 0, 0)
                                }
                            }
                        }
                    } else {
                        cb_stage.setCanLoop(false)
                        cb_stage.י(false)
                    }
                }

                if (!zxStageInfoBean.bannerImageList.isNullOrEmpty()) {
                    // Only the first two entries are shown: index 0 goes to siv_image1 and index 1
                    // to siv_image2. Any further entries are ignored.
                    zxStageInfoBean.bannerImageList?.forEachIndexed { position, imageBean ->
                        when (position) {
                            0 -> {
                                siv_image1.visibility = View.VISIBLE
                                siv_image1.displayImage(imageBean.imageUrl)
                                siv_image1.setOnClickListener(FirstGuideClickListener(imageBean, position,this@HomeZxStageFragment1))
                            }
                            1 -> {
                                siv_image2.visibility = View.VISIBLE
                                siv_image2.displayImage(imageBean.imageUrl)
                                siv_image2.setOnClickListener(SecondGuideClickListener(imageBean, position,this@HomeZxStageFragment1))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.layout_zxstage_style1

    class BannerViewHolder : BannerViewCreator<ImageBean> {
        var rootView: View? = null

        override fun createView(context: Context): View {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_zx_stage_banner, null, false)
            return rootView!!
        }

        override fun bindView(context: Context, position: Int, data: ImageBean?) {
            data?.run {
                //规定图片的高度
                val cover = rootView?.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
                // The cover height is forced to 74dp on every bind, whatever size the inflated
                // layout gives it.
                cover?.layoutParams?.height = DensityUtil.dpToPx(74).toInt()
                cover?.setImageUrl(imageUrl)
            }
        }
    }

    // The same factory object builds a new BannerViewHolder for each banner page. The holder keeps
    // a reference to the view it inflated, so bindView can find the cover image.
    private object BannerHolderFactory : Factory<Any> {
        override fun createHolder(): BannerViewHolder {
            return BannerViewHolder()
        }
    }

    class BannerItemClickListener(val data: Any, val fragment: HomeZxStageFragment1) : OnBannerItemClickListener {
        override fun onItemClick(position: Int) {
            val zxStageInfoBean = data as HomeZxStageInfoBean
            // The position is an index into notableImageList, the same list given to setPages, so
            // both must refer to the same list.
            val imageBean = zxStageInfoBean.notableImageList?.get(position)
            LinkOpener.openLink(fragment.context, imageBean?.link)
            // The tracked object id is the page position as a string, so the first page is
            // reported as "0".
            fragment.tracker?.trackEvent("decorate_carousel_click",
                    fragment.mPageId,
                    ObjectInfo().putObjectId(position.toString()))
        }
    }

    class FirstGuideClickListener(private val bean: ImageBean, private val position: Int, private val fragment: HomeZxStageFragment1) : View.OnClickListener {
        override fun onClick(v: View?) {
            LinkOpener.openLink(fragment.context, bean.link)
            // Both guide images send the same event name and are told apart only by the position
            // id, either "0" or "1".
            fragment.tracker?.trackEvent("decorate_guide_click",
                    fragment.mPageId,
                    ObjectInfo().putObjectId(this@FirstGuideClickListener.position.toString()))
        }
    }

    class SecondGuideClickListener(private val bean: ImageBean, private val position: Int, private val fragment: HomeZxStageFragment1) : View.OnClickListener {
        override fun onClick(v: View?) {
            LinkOpener.openLink(fragment.context, bean.link)
            fragment.tracker?.trackEvent("decorate_guide_click",
                    fragment.mPageId,
                    ObjectInfo().putObjectId(this@SecondGuideClickListener.position.toString()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
