/*
 * Assembles one TTVideoOption for video ads. It first builds the GDT and Baidu sub-option objects,
 * then passes both into the outer builder along with the mute and Admob volume settings. Each call
 * builds new objects, and nothing is cached between calls.
 */
package com.ly.plugins.aa.mobrain;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionUtil {
    /**
     * 构建 TTVideoOption 视频广告参数
     */

    static public TTVideoOption getTTVideoOption(){
        // The nested options are built first because the outer builder takes them as finished
        // objects.
        GDTExtraOption gdtExtraOption=new GDTExtraOption.Builder()
                //自动播放时是否静音
                .setGDTAutoPlayMuted(true)
                //视频详情页（点击视频后打开的页面）的 muted 设置
                .setGDTDetailPageMuted(false)
                //是否展示详情页（点击视频后是否需要直接打开落地页，而不是进入视频详情页）
                .setGDTEnableDetailPage(true)
                //是否使用平台用户（激励视频奖励）交互弹窗，如果广点通账号无该功能权限，设置true 也无效
                .setGDTEnableUserControl(false)
                //视频时长上限，仅当广点通广告位支持用户交互功能时需要设置，值0（不限制)-60(秒)，非必须
                .setGDTMaxVideoDuration(15)
                //视频时长下限，仅当广点通广告位支持用户交互功能时需要设置，值5-60(秒)，非必须
                .setGDTMinVideoDuration(5)
                //自动播放策略
                .setAutoPlayPolicy(0)
                .build();
        BaiduExtraOptions baiduExtraOptions =new BaiduExtraOptions.Builder()
                //详情页位置：支持枚举 BaiduExtraOptions 类型定义的值
                .setGDTExtraOption(2)
                //是否仅在 WiFi 环境下载视频
                .setCacheVideoOnlyWifi(true)
                .build();
        return  new TTVideoOption.Builder()
                //视频是否静音播放（默认不静音播放）
                .setMuted(false)
                //Admob 应用音量
                .setAdmobAppVolume(1)
                //设置广点通视频广告参数
                .setGDTExtraOption(gdtExtraOption)
                //设置百度视频广告参数
                .setBaiduExtraOption(baiduExtraOptions)
                .build();
    }

}
