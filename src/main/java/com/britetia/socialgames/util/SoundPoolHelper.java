package com.britetia.socialgames.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper class that encapsulate details of using the SoundPool class,
 * allowing to do the most common operations with a single call.
 */
@SuppressWarnings("deprecation")
public class SoundPoolHelper extends SoundPool  {
	
	/**
	 * Singleton, created by initInstance and cleared by dispose.
	 */
	private static SoundPoolHelper instance;
	private Context mContext;
	private Set<Integer> mLoaded;
	private SparseIntArray mLoadedSounds;
	
	/**
	 * Class initializer. Needs to be called once before getting the instance.
	 * @param maxStreams	How many sounds can be played at once.
	 * @param context		The context.
	 */
	public static void initInstance(int maxStreams,Context context) {
		// Later calls ignore their maxStreams and context.
		if (SoundPoolHelper.instance==null)
			SoundPoolHelper.instance = new SoundPoolHelper(maxStreams,context);
	} 
	
        		
	/**
	 * Returns the instance of the singleton if initialized, null otherwise. 
	 * Call initInstance before this!
	 */
	public static SoundPoolHelper getInstance() {
		return instance;
	}
	
	/* Constructor. Use initInstance instead. */
	private SoundPoolHelper(int maxStreams, Context context) {
		// Uses the music stream, with srcQuality 0.
		this(maxStreams,AudioManager.STREAM_MUSIC,0,context);
	}

	/* Constructor. Use initInstance instead. */
	private SoundPoolHelper(int maxStreams, int streamType,int srcQuality,Context context) {
		super(maxStreams,streamType,srcQuality);
		mContext=context;
		mLoaded = new HashSet<Integer>();
		mLoadedSounds = new SparseIntArray();
		setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool,	int sampleId,int status) {
				// Records finished loads; playFromSoundId plays only ids in this set.
				mLoaded.add(sampleId);				
			}
		});
	}

    
	/**
	 * Load the specified sound, if not loaded. Otherwise return its ID.
	 * Reference to loaded sounds are always kept locally, so you can simply
	 * call play(resID) without having to reference the return value.
	 * @return ID of the loaded sound.
	 */
	public int load(int resID) {
		
		// -1 marks a resource with no sound id yet.
		int soundID = mLoadedSounds.get(resID, -1);
		if (soundID<0) {
			soundID=load(mContext,resID,1);
			mLoadedSounds.put(resID, soundID);
		}

		return soundID;
	}
	
	public boolean unloadFromResId(int resId) {
		
		boolean unloaded = false;
		
		int soundId = mLoadedSounds.get(resId, -1);
		
		if (soundId < 0)
			return false;
		
		// Removed from both maps, so a later load(resId) loads the sound again.
		mLoadedSounds.delete(resId);
		mLoaded.remove(soundId);
		
		unloaded = unload(soundId);
		
		return unloaded;
	}
	
	/**
	 * Reference a resID instead of the sound ID. Loads the resource if it
	 * is not loaded yet, then plays it at the current music stream volume.
	 * You can always play the sound in your own inner loop, just call
	 * load(resID) and then play(loadedID). This is just a shortcut.
	 */
	public void playFromResId(int resID) {
		int id = mLoadedSounds.get(resID, -1);
		if (id<0)
			load(resID);
		// On the first call for a resource, id is still -1 here, so nothing plays; later calls
		// play once loading has finished.
		playFromSoundId(id);
	}

	/**
	 * Play a sound, referenced by its sound ID. It is only played if the
	 * sound has finished loading.
	 */
	public void playFromSoundId(int soundID) {
		AudioManager audioManager = (AudioManager) 
				mContext.getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Follows the music stream level; for example, 6 of 15 gives 0.4 on both channels.
		float volume = actualVolume / maxVolume;

		if (mLoaded.contains(soundID))
			play(soundID, volume, volume, 1, 0, 1.0f);
	}

	/**
	 * Release the instance and resources for the singleton.
	 */
	public static void dispose() {
		if(instance!=null) {
			instance.release();
			instance=null;
		}
	}
	
	/**
	 * Releases the resources
	 */
	@Override
	protected void finalize() {
		// Clears the static instance only when it is this object, not a newer one.
		if (SoundPoolHelper.instance == this)
			SoundPoolHelper.dispose();
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
