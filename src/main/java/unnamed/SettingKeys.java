package unnamed;

/**
 * The switches that SettingsStore.setOption takes.
 */
public interface SettingKeys {
    int MUSIC = 0;
    int SOUND = 1;
    int VIBRATE = 2;
    int SMOOTH_LIGHTING = 3;
}
