/*
 * Stand-in for Firebase Remote Config, whose server can't be had here: a working replacement that
 * serves the values of a properties file on this machine, named by the system property
 * remoteconfig.file. With no file named, or one that can't be read, the fetch fails, as it does
 * offline. Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the server's values off the main thread; this stand-in reads on every fetch. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.call(command -> new Thread(command).start(), () -> {
            String file = System.getProperty("remoteconfig.file");
            if (file == null) {
                throw new IOException("no remote config server: remoteconfig.file is not set");
            }
            Properties values = new Properties();
            try (Reader reader = new FileReader(file)) {
                values.load(reader);
            }
            fetched = values;
            return null;
        });
    }

    /** Makes the last fetched values the active ones; false when there are none. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
