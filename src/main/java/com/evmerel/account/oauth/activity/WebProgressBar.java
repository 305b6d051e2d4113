/*
 * Draws an animated loading bar as a tail stretched to the current progress, a head image at its
 * leading end and a moving highlight. setProgress records a target fraction or the finished state
 * and shows the view. onDraw then advances the progress in fixed speed stages, using the time
 * elapsed since the previous frame, and schedules the next frame about 30 ms later. Once progress
 * reaches 1, the bar sweeps: the tail widens to the full width while fading, and reset then hides
 * the view. progress, targetProgress, sweeping and the frame clock are shared by setProgress,
 * reset and onDraw.
 */
package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evmerel.account.oauth.helper.ResourceLookup;

public class WebProgressBar
  extends View
{
  private Drawable headDrawable;
  private int highlightAlpha = 255;
  /**
   * Highlight x position in pixels, carried across frames and updated by computeHighlightX.
   */
  private int highlightOffset;
  private Drawable highlightDrawable;
  /**
   * Displayed fraction from 0 to 1; reset puts it at 0.02, and getProgress reports it times 100.
   */
  private float progress;
  private Rect progressBounds = new Rect();
  /**
   * Grows by 4000 px per second of frame time. During a sweep it drives the tail's width and fade,
   * and once it exceeds the view width the sweep ends.
   */
  private float sweepOffset;
  private ResourceLookup resHelper;
  private boolean sweeping;
  private Drawable tailDrawable;
  /**
   * Fraction last requested by setProgress; onDraw moves faster while progress is below it. Zero
   * means no target.
   */
  private float targetProgress;
  /**
   * Time of the previous onDraw; frameSeconds is the gap to it in seconds and sets how far
   * progress moves on this frame.
   */
  private long lastFrameTime;
  private float frameSeconds;
  private Resources resources;
  private boolean rightToLeft = false;
  
  public WebProgressBar(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public WebProgressBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public WebProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }
  
  private void init(Context paramContext)
  {
    this.resources = paramContext.getResources();
    this.resHelper = new ResourceLookup(paramContext);
    setWillNotDraw(false);
    setBackgroundColor(Color.TRANSPARENT);
    setBackgroundDrawable(null);
    // Starts hidden at 2% until setProgress makes it visible.
    reset(true);
    // Drawables are looked up by resource name and sized to their intrinsic bounds; the tail's
    // bounds are replaced on every frame.
    this.headDrawable = this.resources.getDrawable(this.resHelper.getDrawableId("account_webprogress_head"));
    this.headDrawable.setBounds(0, 0, this.headDrawable.getIntrinsicWidth(), this.headDrawable.getIntrinsicHeight());
    this.tailDrawable = this.resources.getDrawable(this.resHelper.getDrawableId("account_webprogress_tail"));
    this.tailDrawable.setBounds(0, 0, this.tailDrawable.getIntrinsicWidth(), this.tailDrawable.getIntrinsicHeight());
    this.highlightDrawable = this.resources.getDrawable(this.resHelper.getDrawableId("account_webprogress_highlight"));
    this.highlightDrawable.setBounds(0, 0, this.highlightDrawable.getIntrinsicWidth(), this.highlightDrawable.getIntrinsicHeight());
  }
  
  /**
   * With false, nothing happens while a sweep is in progress. With true, the bar always returns to
   * 2% and is hidden.
   */
  public void reset(boolean paramBoolean)
  {
    if ((!this.sweeping) || (paramBoolean))
    {
      this.progress = 0.02F;
      this.targetProgress = 0.0F;
      this.sweeping = false;
      this.sweepOffset = 0.0F;
      // Far left of any bar, so the next computeHighlightX call pins the highlight to its start
      // position.
      this.highlightOffset = -10000;
      if (getVisibility() != View.GONE) {
        setVisibility(View.GONE);
      }
    }
  }
  
  public void setProgress(int paramInt)
  {
    // Example: 150 is clamped to 100 and becomes f = 1.0, while 37 becomes 0.37.
    if (paramInt < 0) {
      paramInt = 0;
    } else if (paramInt > 100) {
      paramInt = 100;
    }
    float f = paramInt * 0.01F;
    // Any new value other than finished stops a running sweep and hides the bar.
    if ((this.sweeping) && (f != 1.0F)) {
      reset(true);
    }
    if (f == 0.0F)
    {
      this.progress = 0.02F;
      this.targetProgress = 0.0F;
      this.lastFrameTime = System.currentTimeMillis();
      this.frameSeconds = 0.0F;
      if (getVisibility() != View.VISIBLE)
      {
        this.tailDrawable.setAlpha(255);
        setVisibility(View.VISIBLE);
      }
      reset(true);
    }
    else if (f == 1.0F)
    {
      // Jumping straight to 1 makes the next onDraw start the sweep.
      this.progress = 1.0F;
      this.targetProgress = 0.0F;
      this.lastFrameTime = 0L;
      this.frameSeconds = 0.0F;
      this.highlightOffset = -10000;
      if (getVisibility() != View.VISIBLE)
      {
        this.tailDrawable.setAlpha(255);
        setVisibility(View.VISIBLE);
      }
    }
    else
    {
      // The target only moves forward. A value at or below the current progress or target is
      // ignored, so 0.4 after 0.6 keeps 0.6.
      if ((f > this.progress) && (f > this.targetProgress)) {
        this.targetProgress = f;
      }
      if (getVisibility() != View.VISIBLE)
      {
        // Restarting the clock when the bar appears keeps the first frame's step small, since
        // lastFrameTime may be far in the past.
        this.lastFrameTime = System.currentTimeMillis();
        this.frameSeconds = 0.0F;
        this.tailDrawable.setAlpha(255);
        setVisibility(View.VISIBLE);
      }
    }
  }
  
  public int getProgress()
  {
    // Truncates, so a progress of 0.958 is reported as 95.
    return (int)(this.progress * 100.0F);
  }
  
  // Returns the highlight position for the given bar width and adjusts the highlight alpha
  private int computeHighlightX(int paramInt1, int paramInt2, int paramInt3)
  {
    // With h the highlight width, -h is the parked position left of the bar start. k is where the
    // highlight's right edge meets the bar end, and j is where it meets the view's right edge.
    int i = -paramInt2;
    int k = paramInt1 - paramInt2;
    int j = getMeasuredWidth() - paramInt2;
    // Only bars wider than 400 px move the highlight, at 10 px per frame; on narrower bars it
    // stays where it is.
    if (this.progressBounds.width() > 400) {
      paramInt3 += 10;
    }
    // Past the bar end the highlight is hidden but keeps moving until it passes the view edge,
    // then it wraps back to -h. Example with a 500 px bar, a 40 px highlight and a 1000 px view: x
    // runs from -40 at alpha 204, turns to 255 at 360, is hidden from 470 and wraps after 960.
    if (paramInt3 > k)
    {
      if (paramInt3 <= j) {
        i = paramInt3;
      }
      if (this.highlightAlpha != 0)
      {
        this.highlightAlpha = 0;
        this.highlightDrawable.setAlpha(0);
      }
    }
    else if (paramInt3 < i)
    {
      if (this.highlightAlpha != 204)
      {
        this.highlightAlpha = 204;
        this.highlightDrawable.setAlpha(204);
      }
    }
    else
    {
      if (paramInt3 >= paramInt1 * 0.8F - paramInt2)
      {
        if (this.highlightAlpha != 255)
        {
          this.highlightAlpha = 255;
          this.highlightDrawable.setAlpha(255);
        }
      }
      else if (this.highlightAlpha != 204)
      {
        this.highlightAlpha = 204;
        this.highlightDrawable.setAlpha(204);
      }
      i = paramInt3;
    }
    return i;
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    // Example: 12 ms after the previous frame, the next redraw is posted 18 ms later; after 45 ms
    // the delay is clamped to 0.
    long l1 = System.currentTimeMillis();
    long l2 = l1 - this.lastFrameTime;
    this.frameSeconds = Math.abs((float)l2 / 1000.0F);
    // sweepOffset grows on every frame, whether or not the bar is sweeping.
    this.sweepOffset += this.frameSeconds * 4000.0F;
    this.lastFrameTime = l1;
    l1 = 30L - l2;
    l2 = l1;
    if (l1 < 0L) {
      l2 = 0L;
    }
    postInvalidateDelayed(l2);
    int n = getMeasuredWidth();
    float f2;
    int i;
    float f1;
    int m;
    int k;
    // Example at a view width of 1000 with the bar at 600: when sweepOffset reaches 120, the tail
    // spans 648 px at alpha 188. Beyond 1000, reset hides the bar.
    if (this.sweeping)
    {
      i = (int)((1.0D - this.sweepOffset / (n * 2.0D)) * 200.0D);
      int j = i;
      if (i < 0) {
        j = 0;
      }
      if (this.sweepOffset > n) {
        reset(true);
      }
      this.tailDrawable.setAlpha(j);
      f2 = this.progressBounds.width();
      i = (int)(f2 + (n - this.progressBounds.width()) * (this.sweepOffset / n));
      m = i;
      // An offset of exactly zero draws the tail across the full width.
      if (this.sweepOffset == 0.0F) {
        m = n;
      }
      if (this.rightToLeft) {
        this.tailDrawable.setBounds(n - m, 0, n, this.tailDrawable.getIntrinsicHeight());
      } else {
        this.tailDrawable.setBounds(0, 0, m, this.tailDrawable.getIntrinsicHeight());
      }
      this.tailDrawable.draw(paramCanvas);
    }
    else
    {
      // While sweepOffset is not negative this value is at most 200, so the clamp fixes the tail
      // alpha at 200 outside a sweep.
      int i1 = (int)((1.0D - this.sweepOffset / (n * 15.0D)) * 200.0D);
      k = i1;
      if (i1 < 200) {
        k = 200;
      }
      this.tailDrawable.setAlpha(k);
      // Speed stages, in fraction per second: 0.35 up to 0.1, then 0.3 toward the target with no
      // cap, 0.15 up to 0.5, 0.05 up to 0.958 and 0.005 up to 0.99. There it waits for a value of
      // 1. Example: a 30 ms frame below 0.1 adds 0.0105.
      if (this.progress < 0.1F)
      {
        this.progress += this.frameSeconds * 0.35F;
        if (this.progress > 0.1F) {
          this.progress = 0.1F;
        }
      }
      else if (this.progress < this.targetProgress)
      {
        this.progress += this.frameSeconds * 0.3F;
      }
      else if (this.progress < 0.5F)
      {
        this.progress += this.frameSeconds * 0.15F;
        if (this.progress > 0.5F) {
          this.progress = 0.5F;
        }
      }
      else if (this.progress < 0.958F)
      {
        this.progress += 0.05F * this.frameSeconds;
        if (this.progress > 0.958F) {
          this.progress = 0.958F;
        }
      }
      else if (this.progress < 0.99F)
      {
        this.progress += this.frameSeconds * 0.005F;
        if (this.progress > 0.99F) {
          this.progress = 0.99F;
        }
      }
      else if ((Math.abs(this.progress - 1.0F) < 0.001F) || (this.progress > 1.0F))
      {
        this.progress = 1.0F;
        this.sweeping = true;
        this.sweepOffset = 0.0F;
      }
      if (this.progress < 1.0F)
      {
        this.progressBounds.right = ((int)(n * this.progress));
        this.progressBounds.bottom = getMeasuredHeight();
      }
      m = this.progressBounds.width();
      if (this.rightToLeft) {
        this.tailDrawable.setBounds(n - m, 0, n, this.tailDrawable.getIntrinsicHeight());
      } else {
        this.tailDrawable.setBounds(0, 0, m, this.tailDrawable.getIntrinsicHeight());
      }
      this.tailDrawable.draw(paramCanvas);
      // The head is shifted so that, in left-to-right layout, its right edge sits at the bar's
      // end.
      paramCanvas.save();
      if (this.rightToLeft) {
        f1 = n - this.progressBounds.width();
      } else {
        f1 = this.progressBounds.width() - this.headDrawable.getIntrinsicWidth();
      }
      paramCanvas.translate(f1, 0.0F);
      this.headDrawable.draw(paramCanvas);
      paramCanvas.restore();
      i = this.highlightDrawable.getIntrinsicWidth();
      // computeHighlightX moves the carried-over offset and sets the highlight's alpha for this
      // frame.
      this.highlightOffset = computeHighlightX(this.progressBounds.width(), i, this.highlightOffset);
      paramCanvas.save();
      if (this.rightToLeft) {
        paramCanvas.translate(n - this.highlightOffset, 0.0F);
      } else {
        paramCanvas.translate(this.highlightOffset, 0.0F);
      }
      this.highlightDrawable.draw(paramCanvas);
      paramCanvas.restore();
    }
    super.onDraw(paramCanvas);
  }
}
