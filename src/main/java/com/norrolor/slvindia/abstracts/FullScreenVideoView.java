/*
 * Video view that takes its size from the parent's measure specs, not from the video's
 * proportions.
 */
package com.norrolor.slvindia.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

  public FullScreenVideoView(Context context) {
    super(context);
  }

  public FullScreenVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Replaces the dimensions VideoView just computed from the video's aspect ratio with values
    // taken straight from the incoming specs.
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }
}
