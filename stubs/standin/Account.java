// Stand-in for the app's backend server: one user account and its in-memory state.
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A registered user as the stand-in backend server keeps it: profile, device, ledger and task progress. */
public class Account {
    /** One ledger line: a credit (coins > 0, CreditAdapter action codes) or a redeem debit (actionType 0). */
    public static class Entry {
        public final int actionType;
        public final int coins;
        public final long time;
        public final int fromRegId;
        public final int level;

        Entry(int actionType, int coins, long time, int fromRegId, int level) {
            this.actionType = actionType;
            this.coins = coins;
            this.time = time;
            this.fromRegId = fromRegId;
            this.level = level;
        }
    }

    /** Progress of a day-by-day task (30-day offer or 5-day video offer). */
    static class DayTask {
        long start = -1;
        final Set<Integer> done = new HashSet<>();
        int review;
    }

    public final int regId;
    public final String uniqueId;
    public String mobileNumber, email, name, referralCode, country, city, deviceKey, androidKey;
    public String fcmToken = "", photoUrl = "", blockMessage = "";
    public Account parent;
    /** The deviceInfo sent with sign-up: device keys, app list, build fields, SafetyNet and root results. */
    public JSONObject deviceInfo = new JSONObject();
    public boolean verified, blocked, joiningDone;
    public int accountType = 1;
    public final List<Entry> ledger = new ArrayList<>();
    public final Map<Integer, Integer> installs = new HashMap<>();
    public final Map<String, Integer> otherInstalls = new HashMap<>();
    final Map<String, JSONObject> installHistory = new LinkedHashMap<>();
    final Map<Integer, DayTask> tasks = new HashMap<>();
    final Set<Integer> rated = new HashSet<>();
    int spins;
    String spinDay = "", visitDay = "", diffDay = "";
    long lastWatchVideo, lastVisit;
    int visitsToday;

    Account(int regId, String uniqueId) {
        this.regId = regId;
        this.uniqueId = uniqueId;
    }

    public int balance() {
        int sum = 0;
        for (Entry e : ledger) sum += e.coins;
        return sum;
    }

    int sum(int... types) {
        int sum = 0;
        for (Entry e : ledger)
            for (int t : types)
                if (e.actionType == t) sum += e.coins;
        return sum;
    }

    int count(int type) {
        int n = 0;
        for (Entry e : ledger) if (e.actionType == type) n++;
        return n;
    }
}
