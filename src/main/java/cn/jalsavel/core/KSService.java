/*
 * Polls for messages in the background. Starting 500 ms after creation, it calls
 * KSManager.requestMessage, and each successful reply schedules the next call 500 ms later. The
 * loop stops when the service is destroyed.
 */
package cn.jalsavel.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class KSService extends Service
{
	KSManager ksManager;
	Handler handler;
	Runnable thread;
	volatile boolean destroyed;
	
	public KSService()
	{
		// The runnable posts itself again only from onSuccess, so a request that never succeeds
		// ends the loop.
		this.thread = new Runnable()
		{
			@Override
			public void run()
			{
				ksManager.requestMessage(new RequestMessageCallback()
				{
					@Override
					public void onSuccess()
					{
						if (!destroyed)
						{
							handler.postDelayed(thread, 500);
						}
					}
				});
			}
		};
	}

	private void requestMessage()
	{
		handler.postDelayed(this.thread, 500); // 延迟 500ms 开始请求消息
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		KSUtil.print("===KSService onCreate");
		this.ksManager = KSManager.getInstance(this);
		// A no-argument Handler uses the looper of the thread running onCreate.
		this.handler = new Handler();
		this.requestMessage();
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		// removeCallbacks clears only polls already queued; the flag also stops a reply that
		// arrives after destruction from posting again.
		destroyed = true;
		handler.removeCallbacks(thread);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		VdsAgent.onServiceStartCommand(this, intent, flags, startId);
		KSUtil.print("===KSService onStartCommand handler:" + handler + "  thread:" + thread);
		return super.onStartCommand(intent, flags, startId);
	}

	public interface RequestMessageCallback
	{
		void onSuccess();
	}
}
