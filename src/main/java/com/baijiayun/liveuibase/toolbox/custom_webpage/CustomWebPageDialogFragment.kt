package com.baijiayun.liveuibase.toolbox.custom_webpage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The custom web page that the teacher opens for the room: a web view of the arguments' url, as
 * large and where the arguments say (width, height, x, y: fractions of the screen). The room's
 * screen closes it when the teacher closes the page.
 */
class CustomWebPageDialogFragment : DialogFragment() {

    private var routerViewModel: RouterViewModel? = null
    private var webView: WebView? = null

    fun setRouter(routerViewModel: RouterViewModel) {
        this.routerViewModel = routerViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        // Without a WebViewClient of its own, followed links would leave this view for an outside
        // browser.
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        webView = view
        // With no url argument the page stays blank until loadUrl() is called.
        arguments?.getString("url")?.let { view.loadUrl(it) }
        return view
    }

    override fun onStart() {
        super.onStart()
        // After super.onStart() the dialog is showing, so these values replace the window's
        // defaults.
        val args = arguments ?: return
        val metrics = resources.displayMetrics
        dialog?.window?.let { window ->
            val params = window.attributes
            // Fractions of the screen: width 0.5 on a 1920-pixel screen gives 960. A missing key
            // reads as 0.
            params.width = (metrics.widthPixels * args.getFloat("width")).toInt()
            params.height = (metrics.heightPixels * args.getFloat("height")).toInt()
            // START|TOP makes x and y offsets from the top-left corner: y 0.1 on a 1080-pixel
            // height gives 108.
            params.gravity = Gravity.START or Gravity.TOP
            params.x = (metrics.widthPixels * args.getFloat("x")).toInt()
            params.y = (metrics.heightPixels * args.getFloat("y")).toInt()
            window.attributes = params
        }
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun onDestroyView() {
        // Destroying it stops the page. Once webView is null, loadUrl() does nothing.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
