/*
 * Plays raw sound resources through one SoundPool of at most two streams. The first request for a
 * resource only starts loading it, and the load listener plays it once the load is done. Later
 * requests find the pool's id in the map and play it at once.
 */
package com.dorlatro.alphabets;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundClass {
    final SoundPool pool = new SoundPool.Builder().setMaxStreams(2).build();
    private final Context context;
    // Raw resource id -> the pool's sound id, so that each sound is loaded once.
    private final Map<Integer, Integer> sounds = new HashMap<>();

    public SoundClass(Context context) {
        this.context = context;
        // A sound is played as soon as its first load is done.
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded. The sound plays at full volume on both
                // channels, with priority 1, no loop and normal rate.
                if (status == 0) soundPool.play(sampleId, 1, 1, 1, 0, 1);
            }
        });
    }

    public void playSound(int res) {
        Integer sound = sounds.get(res);
        if (sound == null) {
            // The first call plays nothing itself; the sound is heard only when the listener fires
            // after the load.
            sounds.put(res, pool.load(context, res, 1));
        } else {
            pool.play(sound, 1, 1, 1, 0, 1);
        }
    }
}
