// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku, served by no registry here):
// one comment flying over the video, with the fields the app's drawing helpers read.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    public float paintWidth;
    public float paintHeight;
}
