// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (the fast-scroll handle).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
