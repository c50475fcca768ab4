// Stand-in for the video library's DataSourceListener (not served): the app's data source for the player; the stand-in player reads nothing, so it asks it for nothing.
package chuangyuan.ycj.videolibrary.listener;

public interface DataSourceListener {
}
