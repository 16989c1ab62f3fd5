/*
 * Builds the set of encodings and channel masks that the platform reports for direct playback
 * under one set of audio attributes, and finds the first output device routed for those
 * attributes. buildProfileMap merges every accepted profile's channel masks into a map keyed by
 * encoding. It then turns each map entry into an EncodingProfile inside an immutable list wrapped
 * in AudioCaps. findFirstDevice asks the same AudioManager for the devices routed for the
 * attributes and wraps the first one.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AudioProfileQueries {
  public static AudioCaps buildProfileMap(AudioManager am, AudioAttributesWrapper tt) {
    List list_audioprofiles =
        AudioManagerCompat.getDirectProfiles(am, (AudioAttributes) tt.getPlatformAttributes().attributes);
    Object defaultCaps = AudioCaps.DEFAULT;
    HashMap formatToChannelMasks = new HashMap<>();
    // Encoding 2 (16-bit PCM) is always listed with channel mask 12 (stereo).
    formatToChannelMasks.put(2, new HashSet<>(IntLists.asList(12)));
    for (int idx_ap = 0; idx_ap < list_audioprofiles.size(); ++idx_ap) {
      AudioProfile audioprofile = AudioProfileCompat.asAudioProfile(list_audioprofiles.get(idx_ap));
      // Profiles with encapsulation type 1 are skipped entirely, so they add neither a format nor
      // any masks.
      if (AudioProfileCompat.getEncapsulationType(audioprofile) == 1) {
        continue;
      }
      int format = AudioProfileCompat.getFormat(audioprofile);

      // Only PCM encodings and encodings that have a key in AudioCaps.ENCODING_CHANNELS are kept;
      // any other format is dropped.
      if (ActionIds.isPcmEncoding(format) || AudioCaps.ENCODING_CHANNELS.containsKey(format)) {
        // A repeated encoding unions its masks into the existing set. For example, format 2 starts
        // as {12}, and a profile for format 2 with masks {4, 12} leaves it as {12, 4}.
        if (!formatToChannelMasks.containsKey(format)) {
          formatToChannelMasks.put(
              format, new HashSet<>(IntLists.asList(AudioProfileCompat.getChannelMasks(audioprofile))));
        } else {
          Set channelMasks = (Set) formatToChannelMasks.get(format);
          channelMasks.getClass();
          channelMasks.addAll(IntLists.asList(AudioProfileCompat.getChannelMasks(audioprofile)));
        }
      }
    }
    ListBuilder builder = ImmutableLists.builder();
    // Entries come out in HashMap iteration order, so the built list is not sorted by encoding.
    for (Map.Entry entry : (Set<Map.Entry>) formatToChannelMasks.entrySet()) {
      Object defaultProfile = EncodingProfile.DEFAULT;
      int encoding = (Integer) entry.getKey();
      Set channelMasks = (Set) entry.getValue();
      builder.add(new EncodingProfile(encoding, channelMasks));
    }
    BuiltList profiles = builder.build();
    return new AudioCaps(profiles);
  }

  public static AudioDeviceWrapper findFirstDevice(
      AudioManager am, AudioAttributesWrapper tt) {
    List<AudioDeviceInfo> list_adi;

    try {
      am.getClass();
      list_adi = AudioManagerCompat.getDevicesForAttributes(am, (AudioAttributes) tt.getPlatformAttributes().attributes);
    }catch(RuntimeException e) {
      // A RuntimeException from the device query gives the same null result as an empty device
      // list.
      return null;
    }

    if (!list_adi.isEmpty()) {
      return new AudioDeviceWrapper(list_adi.get(0));
    }

    return null;
  }
}
