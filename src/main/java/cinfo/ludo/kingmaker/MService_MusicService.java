/*
 * Plays the looping R.raw.music track in a started, unbound service, and releases the player when
 * destroyed.
 */
package cinfo.ludo.kingmaker;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MService_MusicService extends Service
{
	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Repeated startService calls reuse one player instead of stacking tracks.
		if (player == null)
		{
			player = MediaPlayer.create(this, R.raw.music);
			player.setLooping(true);
		}
		player.start();
		// START_STICKY asks the system to recreate the service after killing it.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (player != null)
		{
			player.stop();
			player.release();
			player = null;
		}
	}
}
