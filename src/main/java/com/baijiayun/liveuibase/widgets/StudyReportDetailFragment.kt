/*
 * Shows a study report page in a web view and passes one message from the page's JavaScript to a
 * host listener. newInstance stores the report URL and number in the arguments. init reads them,
 * sets up the toolbar, hooks up the JavaScript bridge and loads the URL with fixed query fields
 * appended. updateReportUrl later swaps in another report and uses clearHistoryOnPageFinished to
 * wipe the back stack once the new page has loaded.
 */
package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.tencent.smtt.sdk.WebView

import com.baijiayun.livecore.ppt.BJWebViewImpl
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding

class StudyReportDetailFragment : BasePadFragment() {

    /**
     * Null until init binds the view; every later use goes through ?. so calls made before init
     * touch nothing.
     */
    private var binding: FragmentLayoutWhiteStudyReportDetailBinding? = null
    private var reportUrl: String? = null
    private var reportNumber: String? = null
    private var isPad: Boolean = false
    private var isShowToolBar: Boolean = false
    /**
     * One-shot flag. updateReportUrl sets it, and the next onPageFinished resets it and clears the
     * history, so canGoBack reports false until the user navigates further.
     */
    private var clearHistoryOnPageFinished: Boolean = false
    private val WINDOW_NAME = "bjlapp"

    fun setIsShowToolbar(isShowToolBar: Boolean){
        this.isShowToolBar = isShowToolBar
    }

    private var showBlackboardImageListener : ShowBlackboardImageListener? = null

    fun setShowImageListener(listener: ShowBlackboardImageListener){
        this.showBlackboardImageListener = listener
    }

    companion object {

        private const val REPORT_URL = "report_url"

        private const val REPORT_NO = "report_no"


        /**
         * Either value may be null; with a null URL, getAppendAppFieldUrl yields null too.
         */
        fun newInstance(reportUrl: String?,reportNumber:String?): StudyReportDetailFragment {
            val bundle = Bundle()
            bundle.putString(REPORT_URL, reportUrl)
            bundle.putString(REPORT_NO, reportNumber)
            return StudyReportDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_white_study_report_detail
    }


    override fun init(view: View) {
        reportUrl = arguments?.getString(REPORT_URL)
        reportNumber = arguments?.getString(REPORT_NO)
        binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
        binding?.run {
            // isShowToolBar and isPad are read only here, so their setters matter only when called
            // before init.
            if (isShowToolBar) {
                toolbarBackIv.visibility = View.VISIBLE
                toolbarBackIv.setOnClickListener {
                    activity?.finish()
                }
                toolbarTitleTv.visibility = View.VISIBLE
                // On pad the title is centred only vertically and keeps its start alignment;
                // otherwise it is centred both ways.
                toolbarTitleTv.gravity = if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER
            } else {
                toolbarBackIv.visibility = View.GONE
                toolbarTitleTv.visibility = View.GONE
            }
        }

        binding?.detailWebView?.run {
            // The page sends a JSON string; a null string is ignored. Only a
            // preview_blackboard_img field equal to 1, as in {"preview_blackboard_img":1}, calls
            // the listener, with the report number current at that moment. A missing field does
            // nothing.
            enableJavaScript(JSObj{s: String? ->
                s?.let{
                    val res = LPJsonUtils.toJsonObject(s)["preview_blackboard_img"]
                    if(res != null && res.asInt == 1){
                        showBlackboardImageListener?.requestImageAndShow(reportNumber)
                    }
                }
            },
                WINDOW_NAME
            )
            enableCache()
            // 0: always allow mixed content
            settings.mixedContentMode = 0

            webViewClient = object : BJWebViewImpl.BJWebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (clearHistoryOnPageFinished) {
                        clearHistoryOnPageFinished = false
                        view?.clearHistory()
                    }
                }
            }

            loadUrl(getAppendAppFieldUrl())

        }

    }

    /**
     * The fields are joined with "&" only, so a?id=5 becomes a?id=5&is_webview=1&argType=1.
     */
    private fun getAppendAppFieldUrl():String?{
        return reportUrl?.let{
            StringBuilder(it).append("&").append("is_webview=1").append("&").append("argType=1").toString()
        }
    }

    /**
     * History is cleared now and again when the new page finishes. Before init, binding is null,
     * so only the fields change and nothing loads.
     */
    fun updateReportUrl(url:String,reportNumber:String){
        reportUrl = url
        this.reportNumber  = reportNumber
        binding?.detailWebView?.run {
            clearHistory()
            clearHistoryOnPageFinished = true
            loadUrl(getAppendAppFieldUrl())
        }
    }

    fun setIsPad(isPad: Boolean) {
        this.isPad = isPad
    }

    /**
     * Returns false while no view is bound.
     */
    fun canGoBack(): Boolean {
        return binding?.detailWebView?.canGoBack() ?: false
    }

    fun goBack() {
        binding?.detailWebView?.goBack()
    }

    interface ShowBlackboardImageListener{
        fun requestImageAndShow(reportNumber : String?)
    }

    /**
     * Destroys the web view before the superclass teardown runs; binding itself is left set.
     */
    override fun onDestroy() {
        binding?.detailWebView?.destroy()
        super.onDestroy()
    }
}
