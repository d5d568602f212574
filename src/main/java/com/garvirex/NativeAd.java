/*
 * Contract for a single native ad as returned by fetchUseNativeAd. It exposes the ad's text, image
 * URLs and sizes, and its ready-made views. Callers show the ad either by adding the returned
 * views to their layout or by registering their own views. After that they drive it through
 * resume, pause and destroy.
 */
package com.garvirex;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public interface NativeAd {
    // 返回广告类型
    int getNativeAdType();

    // 返回素材类型
    int getMediaType();

    // 广告标题
    String getTitle();

    // 广告描述
    String getDesc();

    // 广告图片地址，如果是大广告，返回大广告图片地址
    String getImageUrl();

    // 广告图片列表
    List<String> getImageUrlList();

    // 图片宽度
    int getImageWidth();

    // 图片高度
    int getImageHeight();

    // 获取广告Icon地址
    String getIconUrl();

    // 返回MediaView，外部addview到广告布局
    View getMediaView();

    // 返回Logo
    View getLogoView();

    // 返回Icon
    View getIconView();

    // 返回广告根节点，render的返回值
    View getAdView();

    // 绑定广告icon对象，主动注册到广告平台
    void registerIcon(ImageView adIconView);

    // 绑定广告对象，主动注册到广告平台
    void registerView(FrameLayout parent, FrameLayout logoLayout, FrameLayout mediaLayout, List<View> clickViews, List<View> creativeView);

    /**
     * resume and pause pass host lifecycle changes on to the ad, and destroy ends it.
     */
    void resume();

    void pause();

    void destroy();

    /**
     * Per the getAdView comment, the View returned here is the ad's root node.
     */
    View render(Context activity);
}
