/*
 * Static view animation helpers. Some build ObjectAnimators on view properties and return them,
 * either started or unstarted. The two animViews overloads set scale, translation and alpha
 * directly from a slide progress for drawer-style layouts, interpolating through evaluate.
 */
package com.calranor.worker.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 动画效果
 */
public class AnimationCustumUtils {
    public static ObjectAnimator startRotateYAnim(View view) {
        // Spins a full turn every 2 seconds and repeats forever, so the caller must cancel the
        // returned animator to stop it.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "rotationY", 0, 360);
        moveIn.setDuration(2000);
        moveIn.setRepeatCount(ValueAnimator.INFINITE);
        moveIn.start();
        return moveIn;
    }
    public static ObjectAnimator startTransWalletAnim(View view) {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationX", 0, 10, -5, 2.5f, 0);
        // Returned unstarted; the caller must call start() to play the short shake.
        moveIn.setDuration(200);
        return moveIn;
    }
    public static Animator StartViewClickAnim(View mLayout) {
        ObjectAnimator iconAnim = ObjectAnimator.ofPropertyValuesHolder(mLayout,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f));
        iconAnim.start();
        return iconAnim;
    }
    /** * 左右滑动动画 */
    public static void animViews(float progress, View mLeft, View mRight, int leftWidth) {
        ViewHelper.setScaleX(mLeft, evaluate(progress, 0.5f,1f));
        ViewHelper.setScaleY(mLeft, 0.5f * progress + 0.5f);
        // With leftWidth 200, progress 0 puts the left view at -100 and progress 1 puts it at 0.
        ViewHelper.setTranslationX(mLeft, evaluate(progress, -leftWidth / 2f, 0));
        ViewHelper.setAlpha(mLeft, evaluate(progress, 0.5f, 1f));
        ViewHelper.setScaleX(mRight, evaluate(progress, 1f, 0.8f));
        ViewHelper.setScaleY(mRight, evaluate(progress, 1f, 0.8f));
    }
    public static void animViews(float slideOffset,View mMenu,View mContent){
        // slideOffset 0 gives menu scale 0.7, menu alpha 0.6, content scale 1 and no shift;
        // slideOffset 1 gives menu scale 1, alpha 1, and content scale 0.9 shifted by the menu's
        // measured width.
        float scale = 1 - slideOffset;
        final float rightScale = 0.9f + 0.1f * scale;
        final float leftScale = 1 - 0.3f * scale;
        ViewHelper.setScaleX(mMenu, leftScale);
        ViewHelper.setScaleY(mMenu, leftScale);
        ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
        ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
        // The pivot sits at the left edge and vertical middle, so the content shrinks toward its
        // left side while staying centred vertically.
        ViewHelper.setPivotX(mContent, 0);
        ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
        mContent.invalidate();
        ViewHelper.setScaleX(mContent, rightScale);
        ViewHelper.setScaleY(mContent, rightScale);
    }
    /**
     * Linear interpolation: fraction 0.25 from 0.5 to 1 gives 0.5 + 0.25 * 0.5 = 0.625.
     */
    public static Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
    /** * 从下往上出现动画 */
    public static void upAndShadow(View view) {
        View topView = view;
        float startY = topView.getTranslationY();
        // The current translation is kept as the end value before startY is overwritten, so the
        // view slides from 300 px back to where it was while fading in.
        float endY = startY;
        startY = 300;
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(topView, "translationY", startY, endY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(topView, "alpha", 0.1f, 1f);
        AnimatorSet as = new AnimatorSet();
        as.play(alpha).with(moveUp);
        as.setDuration(1000);
        as.start();
    }
    /** * 从右往左出现动画 */
    public static void leftAndShadow(View view) {
        View topView = view;
        float startX = topView.getTranslationX();
        // This follows the same order as upAndShadow: the end is the current X offset and the
        // start is fixed at 300 px, so the view enters from the right.
        float endX = startX;
        startX = 300;
        ObjectAnimator leftOut = ObjectAnimator.ofFloat(topView, "translationX", startX, endX);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f);
        AnimatorSet as = new AnimatorSet();
        as.play(alpha).with(leftOut);
        as.setDuration(800);
        as.start();
    }

}
