// Stand-in for the app's backend server: a small working replacement on loopback.
package standin;

import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.utils.AESHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The app's backend on 127.0.0.1: every ApiInterface endpoint with accounts, OTP sessions, a coin
 * ledger, offers, spins, visits, redeem requests, teams and support tickets kept in memory. Content
 * comes from stubs/standin/backend-data.json; v2/* bodies are encrypted with AESHelper under the key.
 */
public class BackendServer {
    public static final String DATA_FILE = "stubs/standin/backend-data.json";
    private static final long HOUR = 3600_000L;
    private static final Set<String> POST_PATHS = new HashSet<>();

    static {
        for (Method m : ApiInterface.class.getMethods())
            if (m.getAnnotation(POST.class) != null) POST_PATHS.add(m.getAnnotation(POST.class).value());
        POST_PATHS.remove("verify");
    }

    /** A screenshot received by v1/ScreenShot/Upload. */
    public static class Upload {
        public final int regId, offerId;
        public final String fileName;
        public final byte[] data;
        boolean paid;

        Upload(int regId, int offerId, String fileName, byte[] data) {
            this.regId = regId;
            this.offerId = offerId;
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static class Fault extends RuntimeException {
        final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final int port;
    private final String key;
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final List<String[]> sessions = new ArrayList<>();
    private final List<JSONObject> redeems = new ArrayList<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private final List<JSONObject> inquiries = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private HttpServer server;
    private long clockOffset;
    private int nextRegId = 1001, nextRedeemId = 1, nextTicketId = 1;

    public BackendServer(int port, String key) {
        this.port = port;
        this.key = key;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port actually bound (useful when constructed with port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Live settings object served by GET v1/dashboard/setting; tests may change it. */
    public JSONObject settings() {
        return data.optJSONObject("settings");
    }

    /** Live content and reward rules read from the data file. */
    public JSONObject data() {
        return data;
    }

    /** The last OTP sent to this number, as the phone would receive it; null if none. */
    public synchronized String otpFor(String mobileNumber) {
        for (int i = sessions.size() - 1; i >= 0; i--)
            if (sessions.get(i)[2].equals(mobileNumber)) return sessions.get(i)[3];
        return null;
    }

    public synchronized Account account(String mobileNumber) {
        for (Account a : accounts) if (a.mobileNumber.equals(mobileNumber)) return a;
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    /** Adds a ledger credit, as the admin panel would; returns the new balance. */
    public synchronized int credit(String mobileNumber, int actionType, int coins) {
        Account a = account(mobileNumber);
        credit(a, actionType, coins);
        return a.balance();
    }

    public synchronized List<JSONObject> redeems() {
        return new ArrayList<>(redeems);
    }

    /** Admin decision on a redeem request (1 success, 2 failed refunds the coins, 3 in process). */
    public synchronized void setRedeemStatus(int id, int status) {
        for (JSONObject r : redeems) {
            if (r.optInt("Id") != id) continue;
            if (status == 2 && r.optInt("status") != 2)
                byId(r.optInt("regId")).ledger.add(new Account.Entry(0, r.optInt("coins"), now(), 0, 0));
            put(r, "status", status);
        }
    }

    public synchronized List<JSONObject> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized void answerTicket(int id, String answer) {
        for (JSONObject t : tickets) if (t.optInt("id") == id) put(t, "answer", answer);
    }

    public synchronized List<JSONObject> adsInquiries() {
        return new ArrayList<>(inquiries);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Moves the server's clock forward (visit spacing, spin video wait, day tasks). */
    public synchronized void advanceTime(long millis) {
        clockOffset += millis;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] in = readAll(ex.getRequestBody());
        boolean enc = path.startsWith("v2/");
        int code = 200;
        String out;
        String type = "application/json; charset=utf-8";
        try {
            JSONObject res;
            synchronized (this) {
                if ("GET".equals(ex.getRequestMethod())) {
                    res = get(path);
                } else if (path.equals("v1/ScreenShot/Upload")) {
                    res = upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
                } else {
                    String text = new String(in, StandardCharsets.UTF_8);
                    res = post(path, new JSONObject(enc ? AESHelper.decrypt(key, text) : text));
                }
            }
            if (enc) {
                out = AESHelper.encrypt(key, res.toString());
                type = "text/plain; charset=utf-8";
            } else {
                out = res.toString();
            }
        } catch (Fault f) {
            code = f.code;
            out = o("message", f.getMessage()).toString();
        } catch (Exception e) {
            code = 400;
            out = o("message", "Bad request: " + e.getMessage()).toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject get(String path) {
        switch (path) {
            case "v1/dashboard/setting":
                return settings();
            case "v1/journal/stories":
                return o("status", true, "stories", data.optJSONArray("stories"));
            case "v1/journal/news":
                return o("status", true, "news", data.optJSONArray("news"));
            case "v1/contactUs/adsBanner":
                return o("status", true, "adsBanners", data.optJSONArray("adsBanners"));
            case "v1/earnings/leaderBoard":
                return leaderBoard();
            default:
                throw new Fault(404, "Not found: " + path);
        }
    }

    private JSONObject post(String path, JSONObject b) throws JSONException {
        if (!POST_PATHS.contains(path)) throw new Fault(404, "Not found: " + path);
        switch (path) {
            case "v2/account/signUp":
                return signUp(b);
            case "v1/contactUs/feedback/register":
                return ticket(null, b);
            case "v1/contactUs/adsInquery":
                if (b.optString("name").isEmpty() || b.optString("email").isEmpty())
                    return fail("Please enter your name and email.", "कृपया अपना नाम और ईमेल डालें।");
                inquiries.add(b);
                return ok("Thank you, our team will contact you soon.", "धन्यवाद, हमारी टीम जल्द ही आपसे संपर्क करेगी।");
            case "v1/earnings/members":
                return members(byId(b.getInt("regId")), b.optInt("pageIndex", 1));
        }
        Account a = byId(b.getInt("regId"));
        if (a == null || !a.uniqueId.equals(b.optString("uniqueId")))
            throw new Fault(401, "Your session has expired. Please sign in again.");
        switch (path) {
            case "v1/dashboard/home": return home(a, b);
            case "v1/tFactor/send": return sendOtp(a, b);
            case "v1/tFactor/verify": return verifyOtp(a, b);
            case "v1/account/profile": return profile(a);
            case "v1/account/change": return changeType(a);
            case "v1/account/change/number": return changeNumber(a, b.optString("mobileNumber").trim());
            case "v1/account/change/country": return changeCountry(a, b.optString("country"));
            case "v1/account/join/referral": return joinReferral(a, b.optString("referralCode").trim());
            case "v1/offer/all": return offers(a, b);
            case "v2/offer/open": return openOffer(a, b.getInt("offerId"));
            case "v2/offer/open/other": return openOther(a, b.getString("packageName"));
            case "v1/offer/install": return installHistory(a);
            case "v2/offer/complete/bonus": return collectBonus(a, b.getString("packageName"), b.optBoolean("isOther"));
            case "v1/offerNew/all": return list("offers", data.getJSONArray("thirtyDayOffers"), "No offers right now.", "अभी कोई ऑफ़र नहीं है।");
            case "v1/offerNew/thirtyDay": return thirtyDay(a, b);
            case "v1/offerNew/thirtyDay/coins": return dayCoins(a, b);
            case "v2/videos/view/days": return videoDays(a);
            case "v1/visit/check": return visit(a);
            case "v1/spin/register": return spin(a, "Spin ready.", "स्पिन तैयार है।");
            case "v1/spin/video": return spinVideo(a);
            case "v2/spin/coins": return spinCoins(a, b.getInt("CoinType"));
            case "v2/earnings/addCoins": return findDiff(a);
            case "v2/earnings/bonus/joining": return joining(a);
            case "v2/earnings/rateUs": return rateUs(a, b.getInt("type"));
            case "v1/earnings/history": return creditHistory(a);
            case "v1/earnings/myTeam": return myTeam(a);
            case "v1/redeem/check": return redeemCheck(a);
            case "v1/redeem/check/status": return redeemStatus(a, b.optInt("Id"));
            case "v1/redeem/history": return redeemHistory(a);
            case "v2/redeem/paytm":
                return redeem(a, 1, b.getInt("points"), b.getInt("amount"), 1, rewards().getInt("coinsPerRupee"), "paytmStatus",
                        o("paytmNumber", b.optString("paytmNumber"), "paytmEmail", b.optString("paytmEmail")));
            case "v2/redeem/paypal":
                if (b.optString("paypalEmail").indexOf('@') < 1)
                    return fail("Please enter a valid PayPal email.", "कृपया सही PayPal ईमेल डालें।");
                return redeem(a, 2, b.getInt("points"), b.getInt("amount"), 2, rewards().getInt("coinsPerDollar"), null,
                        o("paypalEmail", b.optString("paypalEmail"), "paypalNumber", b.optString("paypalNumber")));
            case "v2/redeem/bank":
                if (b.optString("beneficiaryAccount").isEmpty() || b.optString("beneficiaryIFSC").isEmpty() || b.optString("beneficiaryName").isEmpty())
                    return fail("Please fill in all bank details.", "कृपया बैंक का पूरा विवरण भरें।");
                return redeem(a, 3, b.getInt("coins"), b.getInt("price"), 1, rewards().getInt("coinsPerRupee"), null,
                        o("beneficiaryName", b.optString("beneficiaryName"), "beneficiaryNumber", b.optString("beneficiaryNumber"),
                                "beneficiaryAccount", b.optString("beneficiaryAccount"), "beneficiaryIFSC", b.optString("beneficiaryIFSC")));
            case "v2/redeem/jolo": return recharge(a, b);
            case "v1/contactUs/feedback": return ticket(a, b);
            case "v1/contactUs/history": return ticketHistory(a);
            default:
                throw new Fault(404, "Not found: " + path);
        }
    }

    // ---- accounts and OTP

    private JSONObject signUp(JSONObject b) throws JSONException {
        String mobile = b.optString("mobileNumber").trim();
        JSONObject dev = b.optJSONObject("deviceInfo") == null ? new JSONObject() : b.getJSONObject("deviceInfo");
        String androidKey = dev.optString("androidKey");
        if (!mobile.matches("\\d{10}"))
            return fail("Please enter a valid 10 digit mobile number.", "कृपया 10 अंकों का सही मोबाइल नंबर डालें।");
        Account byNumber = account(mobile);
        Account byDevice = null;
        for (Account x : accounts) if (!androidKey.isEmpty() && x.androidKey.equals(androidKey)) byDevice = x;
        if (byDevice != null && byDevice != byNumber)
            return fail("This device is already registered with another mobile number.", "यह डिवाइस पहले से किसी दूसरे मोबाइल नंबर से रजिस्टर है।");
        if (byNumber != null && byDevice != byNumber)
            return fail("This mobile number is already registered on another device.", "यह मोबाइल नंबर पहले से किसी दूसरे डिवाइस पर रजिस्टर है।");
        Account a = byNumber;
        if (a == null) {
            String code = b.optString("referralCode").trim();
            Account parent = code.isEmpty() ? null : byCode(code);
            if (!code.isEmpty() && parent == null)
                return fail("Invalid referral code.", "रेफ़रल कोड गलत है।");
            a = new Account(nextRegId++, UUID.randomUUID().toString());
            a.mobileNumber = mobile;
            a.email = b.optString("email");
            a.name = b.optString("name");
            a.city = b.optString("city");
            a.country = b.optString("country");
            a.deviceKey = dev.optString("deviceKey");
            a.androidKey = androidKey;
            a.deviceInfo = dev;
            a.referralCode = "GC" + a.regId;
            a.parent = parent;
            accounts.add(a);
            credit(a, 7, rewards().getInt("signUpBonus"));
        }
        a.fcmToken = dev.optString("fcmToken", a.fcmToken);
        return ok("Welcome " + a.name, "स्वागत है " + a.name).put("regId", a.regId).put("uniqueId", a.uniqueId)
                .put("mobileNumber", a.mobileNumber).put("name", a.name).put("email", a.email)
                .put("referralCode", a.referralCode).put("parentName", a.parent == null ? "" : a.parent.name)
                .put("parentNumber", a.parent == null ? "" : a.parent.mobileNumber).put("country", a.country)
                .put("isVerify", a.verified);
    }

    private JSONObject sendOtp(Account a, JSONObject b) throws JSONException {
        String phone = b.optString("phoneNumber");
        if (!phone.equals(a.mobileNumber))
            return fail("This number does not belong to your account.", "यह नंबर आपके खाते का नहीं है।").put("sessionId", "");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        String session = UUID.randomUUID().toString();
        sessions.add(new String[]{session, String.valueOf(a.regId), phone, code,
                String.valueOf(now() + rewards().getInt("otpMinutes") * 60_000L)});
        return ok("OTP sent to " + phone, phone + " पर OTP भेजा गया").put("sessionId", session);
    }

    private JSONObject verifyOtp(Account a, JSONObject b) {
        for (String[] s : sessions) {
            if (!s[0].equals(b.optString("sessionId")) || !s[1].equals(String.valueOf(a.regId))) continue;
            if (now() > Long.parseLong(s[4]))
                return fail("OTP expired. Please resend OTP.", "OTP की समय सीमा समाप्त हो गई। कृपया दोबारा भेजें।");
            if (!s[3].equals(b.optString("OTP").trim()))
                return fail("Wrong OTP. Please try again.", "गलत OTP। कृपया फिर से कोशिश करें।");
            sessions.remove(s);
            a.verified = true;
            return ok("Mobile number verified.", "मोबाइल नंबर सत्यापित हो गया।");
        }
        return fail("OTP session not found. Please resend OTP.", "OTP सत्र नहीं मिला। कृपया दोबारा भेजें।");
    }

    private JSONObject profile(Account a) throws JSONException {
        Account p = a.parent;
        return ok("", "").put("profile", o("photoUrl", a.photoUrl, "name", a.name, "email", a.email,
                "mobileNumber", a.mobileNumber, "country", a.country,
                "parentNumber", p == null ? "" : p.mobileNumber, "parentName", p == null ? "" : p.name,
                "parentPhotoUrl", p == null ? "" : p.photoUrl, "parentEmail", p == null ? "" : p.email));
    }

    private JSONObject changeType(Account a) throws JSONException {
        JSONObject r = rewards();
        int type = team(a, 1).size() >= r.getInt("leaderMembers") ? 4
                : a.count(1) + a.count(3) >= r.getInt("activeInstalls") ? 2
                : a.count(2) >= r.getInt("videoViews") ? 3 : 1;
        if (type == a.accountType)
            return fail("Your account type is already up to date.", "आपका खाता प्रकार पहले से अपडेट है।");
        a.accountType = type;
        return ok("Your account type is changed.", "आपका खाता प्रकार बदल दिया गया है।").put("accountType", type);
    }

    private JSONObject changeNumber(Account a, String mobile) throws JSONException {
        if (!mobile.matches("\\d{10}"))
            return fail("Please enter a valid 10 digit mobile number.", "कृपया 10 अंकों का सही मोबाइल नंबर डालें।");
        if (mobile.equals(a.mobileNumber))
            return fail("This is already your mobile number.", "यह पहले से आपका मोबाइल नंबर है।");
        if (account(mobile) != null)
            return fail("This mobile number is already registered.", "यह मोबाइल नंबर पहले से रजिस्टर है।");
        a.mobileNumber = mobile;
        a.verified = false;
        return ok("Mobile number changed. Please verify it with OTP.", "मोबाइल नंबर बदल गया। कृपया OTP से सत्यापित करें।")
                .put("mobileNumber", mobile);
    }

    private JSONObject changeCountry(Account a, String country) throws JSONException {
        if (!country.matches("[A-Za-z]{2}"))
            return fail("Please select a country.", "कृपया देश चुनें।");
        a.country = country.toUpperCase(Locale.US);
        return ok("Country changed.", "देश बदल दिया गया।").put("country", a.country);
    }

    private JSONObject joinReferral(Account a, String code) throws JSONException {
        if (a.parent != null)
            return fail("You have already joined a team.", "आप पहले से एक टीम में हैं।");
        Account p = byCode(code);
        if (p == null)
            return fail("Invalid referral code.", "रेफ़रल कोड गलत है।");
        for (Account x = p; x != null; x = x.parent)
            if (x == a) return fail("You cannot join your own team.", "आप अपनी ही टीम में शामिल नहीं हो सकते।");
        a.parent = p;
        return ok("You joined " + p.name + "'s team.", "आप " + p.name + " की टीम में शामिल हो गए।")
                .put("parentName", p.name).put("parentNumber", p.mobileNumber);
    }

    // ---- home, offers, visits

    private JSONObject home(Account a, JSONObject b) throws JSONException {
        JSONObject res = ok("", "");
        installReports(a, b, res);
        a.fcmToken = b.optString("fcmToken", a.fcmToken);
        int answered = 0;
        for (JSONObject t : tickets) if (t.optInt("regId") == a.regId && !t.optString("answer").isEmpty()) answered++;
        JSONArray top = new JSONArray();
        for (int i = redeems.size() - 1; i >= 0; i--)
            if (redeems.get(i).optInt("status") == 1)
                top.put(o("name", byId(redeems.get(i).optInt("regId")).name, "price", redeems.get(i).optInt("amount")));
        JSONArray seed = data.getJSONArray("topRedeemSuccess");
        for (int i = 0; i < seed.length(); i++) top.put(seed.get(i));
        return res.put("userEarnings", o("balance", 0, "bonus", 0, "redeem", -a.sum(0), "referral", 0, "invalidBalance", 0,
                        "selfEarning", a.sum(1, 2, 3, 4, 5, 9, 11, 12, 13, 14, 15, 16), "newBonus", a.sum(6, 7, 8), "newReferral", a.sum(10)))
                .put("notificationIndex", answered).put("isDiff", a.diffDay.equals(today()))
                .put("isRecharge", settings().optBoolean("isRecharge")).put("topRedeemSuccess", top)
                .put("isTelegram", a.rated.contains(2)).put("isYouTube", a.rated.contains(3)).put("isInstagram", a.rated.contains(4))
                .put("isBlock", a.blocked).put("blockMessage", a.blockMessage);
    }

    private void installReports(Account a, JSONObject b, JSONObject res) throws JSONException {
        JSONArray in = b.optJSONArray("installUnInstall") == null ? new JSONArray() : b.getJSONArray("installUnInstall");
        JSONArray ack = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            a.installs.put(in.getJSONObject(i).getInt("offerId"), in.getJSONObject(i).getInt("offerStatus"));
            ack.put(o("offerId", in.getJSONObject(i).getInt("offerId")));
        }
        JSONArray other = b.optJSONArray("installUnInstallOther") == null ? new JSONArray() : b.getJSONArray("installUnInstallOther");
        JSONArray ackOther = new JSONArray();
        for (int i = 0; i < other.length(); i++) {
            a.otherInstalls.put(other.getJSONObject(i).getString("packageName"), other.getJSONObject(i).getInt("offerStatus"));
            ackOther.put(o("packageName", other.getJSONObject(i).getString("packageName")));
        }
        res.put("installUnInstall", ack).put("installUnInstallOther", ackOther);
    }

    private JSONObject offers(Account a, JSONObject b) throws JSONException {
        JSONObject res = ok("", "");
        installReports(a, b, res);
        JSONArray all = data.getJSONArray("offers");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject offer = new JSONObject(all.getJSONObject(i).toString());
            if (!offer.getBoolean("isActive")) continue;
            int id = offer.getInt("offerId");
            Integer installed = a.installs.get(id);
            boolean opened = a.installHistory.containsKey("o:" + id);
            list.put(offer.put("isInstall", installed != null && installed == 1).put("isOpen", opened).put("isComplete", opened ? 1 : 0));
        }
        rollVisits(a);
        int available = rewards().getInt("visitsPerDay") - a.visitsToday;
        long last = lastVisit(a);
        if (list.length() == 0)
            res.put("message", "No offers right now. Please check again later.").put("messageHindi", "अभी कोई ऑफ़र नहीं है। कृपया बाद में देखें।");
        return res.put("offers", list).put("availableVisit", Math.max(available, 0)).put("lastVisit", fmt(last))
                .put("isVisit", available > 0 && now() >= last + rewards().getInt("visitHours") * HOUR);
    }

    private JSONObject visit(Account a) throws JSONException {
        rollVisits(a);
        if (a.visitsToday >= rewards().getInt("visitsPerDay"))
            return fail("You have used all visits for today. Come back tomorrow.", "आज की सभी विज़िट पूरी हो गईं। कल फिर आएं।");
        JSONArray all = data.getJSONArray("visitOffers");
        JSONObject offer = all.getJSONObject(a.visitsToday % all.length());
        int visitCount = 2;
        if (now() >= lastVisit(a) + rewards().getInt("visitHours") * HOUR) {
            visitCount = 0;
            a.visitsToday++;
            a.lastVisit = now();
            credit(a, 15, rewards().getInt("visitCoins"));
        }
        return ok("", "").put("visitOffers", new JSONArray().put(o("packageName", offer.getString("packageName"),
                "offerId", offer.getInt("offerId"), "visitCount", visitCount, "data1", offer.getString("data1"))));
    }

    private void rollVisits(Account a) {
        if (!a.visitDay.equals(today())) {
            a.visitDay = today();
            a.visitsToday = 0;
        }
    }

    private long lastVisit(Account a) throws JSONException {
        return a.lastVisit == 0 ? now() - rewards().getInt("visitHours") * HOUR : a.lastVisit;
    }

    private JSONObject openOffer(Account a, int offerId) throws JSONException {
        JSONObject offer = find(data.getJSONArray("offers"), offerId);
        if (offer == null || !offer.getBoolean("isActive"))
            return fail("This offer is no longer available.", "यह ऑफ़र अब उपलब्ध नहीं है।");
        if (a.installHistory.containsKey("o:" + offerId))
            return fail("You have already earned coins for this offer.", "इस ऑफ़र के कॉइन आप पहले ही कमा चुके हैं।");
        credit(a, 1, offer.getInt("price"));
        a.installHistory.put("o:" + offerId, installRow(offerId, offer.getString("packageName"), offer.getString("title"), offer.getString("icon"), false));
        return ok(offer.getInt("price") + " coins earned.", offer.getInt("price") + " कॉइन मिले।")
                .put("offerId", offerId).put("offerPoint", offer.getInt("price"));
    }

    private JSONObject openOther(Account a, String packageName) throws JSONException {
        if (a.installHistory.containsKey("p:" + packageName))
            return fail("You have already earned coins for this app.", "इस ऐप के कॉइन आप पहले ही कमा चुके हैं।");
        int coins = rewards().getInt("openOtherCoins");
        credit(a, 3, coins);
        a.installHistory.put("p:" + packageName, installRow(0, packageName, packageName, "", true));
        return ok(coins + " coins earned.", coins + " कॉइन मिले।").put("packageName", packageName).put("offerPoint", coins);
    }

    private JSONObject installRow(int offerId, String packageName, String title, String icon, boolean other) throws JSONException {
        return o("offerId", offerId, "packageName", packageName, "title", title, "icon", icon,
                "price", rewards().getInt("installBonus"), "installDate", fmt(now()), "isVerify", true, "isOther", other, "isCompleted", 0);
    }

    private int completed(JSONObject row) throws JSONException {
        if (row.getInt("isCompleted") == 3) return 3;
        return now() - parse(row.getString("installDate")) >= rewards().getInt("installBonusHours") * HOUR ? 1 : 0;
    }

    private JSONObject installHistory(Account a) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject row : a.installHistory.values())
            list.put(new JSONObject(row.toString()).put("isCompleted", completed(row)));
        return list("installs", list, "No installed apps yet.", "अभी तक कोई ऐप इंस्टॉल नहीं हुआ।");
    }

    private JSONObject collectBonus(Account a, String packageName, boolean other) throws JSONException {
        JSONObject row = null;
        for (JSONObject r : a.installHistory.values())
            if (r.getString("packageName").equals(packageName) && r.getBoolean("isOther") == other) row = r;
        if (row == null)
            return fail("This app is not in your install history.", "यह ऐप आपकी इंस्टॉल सूची में नहीं है।");
        int state = completed(row);
        if (state == 3)
            return fail("You have already collected this bonus.", "यह बोनस आप पहले ही ले चुके हैं।");
        if (state == 0)
            return fail("Keep the app installed for 2 days to collect the bonus.", "बोनस के लिए ऐप को 2 दिन इंस्टॉल रखें।");
        row.put("isCompleted", 3);
        credit(a, 11, row.getInt("price"));
        return ok("Coins earned successfully.", "कॉइन सफलतापूर्वक मिल गए।");
    }

    // ---- day tasks (30-day offers and 5-day video offers)

    private Account.DayTask task(Account a, int offerId) {
        Account.DayTask t = a.tasks.get(offerId);
        if (t == null) a.tasks.put(offerId, t = new Account.DayTask());
        return t;
    }

    private int currentDay(Account.DayTask t) {
        return t.start < 0 ? 0 : (int) Math.min(29, dayNumber(now()) - dayNumber(t.start));
    }

    private JSONObject dayOffer(JSONObject b) throws JSONException {
        JSONObject offer = find(data.getJSONArray("thirtyDayOffers"), b.getInt("offerId"));
        if (offer == null) offer = find(data.getJSONArray("videoOffers"), b.getInt("offerId"));
        return offer != null && offer.getString("packageName").equals(b.optString("package")) ? offer : null;
    }

    private JSONObject thirtyDay(Account a, JSONObject b) throws JSONException {
        if (dayOffer(b) == null) return fail("This offer is no longer available.", "यह ऑफ़र अब उपलब्ध नहीं है।");
        Account.DayTask t = task(a, b.getInt("offerId"));
        JSONObject days = o("IsUploadReview", t.review, "currentDay", currentDay(t));
        for (int d = 1; d <= 30; d++) days.put("day" + d, t.done.contains(d) ? 1 : 0);
        return ok("", "").put("thirtyDayOffer", days);
    }

    private JSONObject dayCoins(Account a, JSONObject b) throws JSONException {
        JSONObject offer = dayOffer(b);
        if (offer == null) return fail("This offer is no longer available.", "यह ऑफ़र अब उपलब्ध नहीं है।");
        boolean video = find(data.getJSONArray("videoOffers"), offer.getInt("offerId")) != null;
        Account.DayTask t = task(a, offer.getInt("offerId"));
        if (t.start < 0) t.start = now();
        int day = currentDay(t) + 1;
        if (video && day > 5) return fail("This offer is finished.", "यह ऑफ़र समाप्त हो गया है।");
        if (t.done.contains(day))
            return fail("Today's coins are already collected. Come back tomorrow.", "आज के कॉइन मिल चुके हैं। कल फिर आएं।");
        t.done.add(day);
        int coins = rewards().getInt(video ? "videoDayCoins" : "thirtyDayCoins");
        credit(a, video ? 2 : 15, coins);
        return ok(coins + " coins added for day " + day + ".", "दिन " + day + " के " + coins + " कॉइन जोड़े गए।");
    }

    private JSONObject videoDays(Account a) throws JSONException {
        JSONArray all = data.getJSONArray("videoOffers");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject v = all.getJSONObject(i);
            Account.DayTask t = task(a, v.getInt("offerId"));
            JSONObject row = o("packageName", v.getString("packageName"), "offerId", v.getInt("offerId"),
                    "title", v.getString("title"), "icon", v.getString("icon"), "currentDay", Math.min(currentDay(t), 4));
            for (int d = 1; d <= 5; d++) row.put("day" + d, t.done.contains(d) ? 1 : 0);
            list.put(row);
        }
        return list("days", list, "No video offers right now.", "अभी कोई वीडियो ऑफ़र नहीं है।");
    }

    private JSONObject upload(String contentType, byte[] body) throws JSONException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int regId = 0, offerId = 0;
        String fileName = null;
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            if (head.contains("filename=\"")) {
                fileName = head.substring(head.indexOf("filename=\"") + 10, head.indexOf('"', head.indexOf("filename=\"") + 10));
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (head.contains("name=\"RegId\"")) {
                regId = Integer.parseInt(value.trim());
            } else if (head.contains("name=\"OfferId\"")) {
                offerId = Integer.parseInt(value.trim());
            }
        }
        Account a = byId(regId);
        if (a == null) throw new Fault(401, "Your session has expired. Please sign in again.");
        if (file == null || file.length == 0)
            return fail("Please choose a screenshot.", "कृपया स्क्रीनशॉट चुनें।");
        boolean thirtyDay = find(data.getJSONArray("thirtyDayOffers"), offerId) != null;
        if (!thirtyDay && offerId != 0)
            return fail("This offer is no longer available.", "यह ऑफ़र अब उपलब्ध नहीं है।");
        for (Upload u : uploads)
            if (u.regId == regId && u.offerId == offerId)
                return fail("You have already uploaded this review.", "यह समीक्षा आप पहले ही अपलोड कर चुके हैं।");
        uploads.add(new Upload(regId, offerId, fileName, file));
        if (thirtyDay) task(a, offerId).review = 1;
        return ok("Screenshot uploaded. Thank you for your review.", "स्क्रीनशॉट अपलोड हो गया। आपकी समीक्षा के लिए धन्यवाद।");
    }

    // ---- spins, games, bonuses

    private JSONObject spin(Account a, String message, String hindi) throws JSONException {
        if (!a.spinDay.equals(today())) {
            a.spinDay = today();
            a.spins = rewards().getInt("spinsPerDay");
        }
        return ok(message, hindi).put("Spin", o("AvailableSpin", a.spins, "LastWatchVideo", fmt(a.lastWatchVideo)));
    }

    private JSONObject spinVideo(Account a) throws JSONException {
        spin(a, "", "");
        if (now() < a.lastWatchVideo + rewards().getInt("videoSpinHours") * HOUR)
            return fail("Please wait before watching the next video.", "अगला वीडियो देखने से पहले कृपया प्रतीक्षा करें।");
        a.spins += rewards().getInt("spinsPerVideo");
        a.lastWatchVideo = now();
        return spin(a, "You got " + rewards().getInt("spinsPerVideo") + " more spins.", "आपको " + rewards().getInt("spinsPerVideo") + " और स्पिन मिले।");
    }

    private JSONObject spinCoins(Account a, int coinType) throws JSONException {
        spin(a, "", "");
        JSONObject items = data.getJSONObject("spinItems");
        if (!items.has(String.valueOf(coinType)))
            return fail("Invalid spin.", "गलत स्पिन।");
        if (a.spins <= 0)
            return fail("No spins left. Watch a video to get more spins.", "कोई स्पिन नहीं बचा। और स्पिन के लिए वीडियो देखें।");
        a.spins--;
        int coins = items.getInt(String.valueOf(coinType));
        if (coins > 0) credit(a, 5, coins);
        return spin(a, "You won " + coins + " coins.", "आपने " + coins + " कॉइन जीते।");
    }

    private JSONObject findDiff(Account a) throws JSONException {
        if (a.diffDay.equals(today()))
            return fail("You have already played today. Come back tomorrow.", "आज आप खेल चुके हैं। कल फिर आएं।");
        a.diffDay = today();
        int coins = rewards().getInt("findDiffCoins");
        credit(a, 4, coins);
        return ok(coins + " coins earned.", coins + " कॉइन मिले।").put("coins", coins);
    }

    private JSONObject joining(Account a) throws JSONException {
        if (a.joiningDone)
            return fail("You have already received the joining bonus.", "जॉइनिंग बोनस आपको पहले ही मिल चुका है।");
        if (a.parent == null)
            return fail("Join a team with a referral code to get the joining bonus.", "जॉइनिंग बोनस के लिए रेफ़रल कोड से टीम में शामिल हों।");
        a.joiningDone = true;
        int coins = rewards().getInt("joiningBonus");
        credit(a, 6, coins);
        return ok(coins + " coins joining bonus added.", coins + " कॉइन जॉइनिंग बोनस जोड़ा गया।").put("coins", coins);
    }

    private JSONObject rateUs(Account a, int type) throws JSONException {
        if (type < 1 || type > 4) return fail("Invalid request.", "गलत अनुरोध।");
        if (type == 1) return ratingBonus(a);
        if (!a.rated.add(type))
            return fail("You have already received this bonus.", "यह बोनस आपको पहले ही मिल चुका है।");
        int coins = rewards().getInt("rateUsCoins");
        credit(a, 12, coins);
        return ok(coins + " coins added. Thank you for subscribing.", coins + " कॉइन जोड़े गए। सब्सक्राइब करने के लिए धन्यवाद।");
    }

    /** The rating bonus (type 1): paid once for each review screenshot uploaded and not yet paid. */
    private JSONObject ratingBonus(Account a) {
        for (Upload u : uploads) {
            if (u.regId != a.regId || u.paid) continue;
            u.paid = true;
            int coins = rewards().optInt("reviewCoins");
            credit(a, 16, coins);
            return ok(coins + " coins added. Thank you for your review.", coins + " कॉइन जोड़े गए। आपकी समीक्षा के लिए धन्यवाद।");
        }
        return fail("Please upload the screenshot of your review first.", "कृपया पहले अपनी समीक्षा का स्क्रीनशॉट अपलोड करें।");
    }

    // ---- ledger and team

    private void credit(Account a, int actionType, int coins) {
        a.ledger.add(new Account.Entry(actionType, coins, now(), 0, 0));
        if (actionType == 6 || actionType == 7 || actionType == 8 || actionType == 10) return;
        JSONArray pct = rewards().optJSONArray("referralPercent");
        Account p = a.parent;
        for (int level = 1; p != null && level <= pct.length(); level++, p = p.parent) {
            int share = coins * pct.optInt(level - 1) / 100;
            if (share > 0) p.ledger.add(new Account.Entry(10, share, now(), a.regId, level));
        }
    }

    private JSONObject creditHistory(Account a) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = a.ledger.size() - 1; i >= 0; i--) {
            Account.Entry e = a.ledger.get(i);
            if (e.actionType != 0)
                list.put(o("actionType", e.actionType, "coins", e.coins, "transactionDate", fmt(e.time)));
        }
        return list("credits", list, "No coins earned yet.", "अभी तक कोई कॉइन नहीं मिले।");
    }

    private JSONObject leaderBoard() {
        List<Account> sorted = new ArrayList<>(accounts);
        sorted.sort((x, y) -> earned(y) - earned(x));
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(10, sorted.size()); i++)
            list.put(o("rank", i + 1, "name", sorted.get(i).name, "coins", earned(sorted.get(i))));
        return o("status", true, "leaderBoard", list, "message", "", "messageHindi", "");
    }

    private int earned(Account a) {
        int sum = 0;
        for (Account.Entry e : a.ledger) if (e.actionType != 0) sum += e.coins;
        return sum;
    }

    private List<Account> team(Account a, int level) {
        List<Account> members = new ArrayList<>();
        for (Account x : accounts) {
            Account p = x;
            for (int i = 0; i < level && p != null; i++) p = p.parent;
            if (p == a) members.add(x);
        }
        return members;
    }

    private JSONObject myTeam(Account a) throws JSONException {
        JSONObject team = new JSONObject();
        for (int level = 1; level <= 10; level++) {
            int bal = 0;
            for (Account.Entry e : a.ledger) if (e.actionType == 10 && e.level == level) bal += e.coins;
            team.put("level" + level + "Bal", bal).put("level" + level + "Count", team(a, level).size());
        }
        return ok("", "").put("myTeam", team);
    }

    private JSONObject members(Account a, int page) throws JSONException {
        if (a == null) throw new Fault(401, "Your session has expired. Please sign in again.");
        int size = rewards().getInt("pageSize");
        List<Account> level1 = team(a, 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(level1.size(), page * size); i++) {
            Account m = level1.get(i);
            int coins = 0;
            for (Account.Entry e : a.ledger) if (e.actionType == 10 && e.fromRegId == m.regId) coins += e.coins;
            list.put(o("coins", coins, "name", m.name, "phoneNumber", m.mobileNumber));
        }
        return list("members", list, "No members in your team yet.", "आपकी टीम में अभी कोई सदस्य नहीं है।");
    }

    // ---- redeem

    private JSONObject redeem(Account a, int type, int coins, int amount, int currency, int rate, String statusKey, JSONObject details) throws JSONException {
        if (a.blocked) return fail("Your account is blocked.", "आपका खाता ब्लॉक है।");
        if (amount <= 0 || coins != amount * rate)
            return fail("Invalid amount.", "गलत राशि।");
        if (a.balance() < coins)
            return fail("You do not have enough coins for this redeem.", "इस रिडीम के लिए आपके पास पर्याप्त कॉइन नहीं हैं।");
        long estimated = now() + rewards().getInt("estimatedDays") * 24 * HOUR;
        JSONObject r = o("Id", nextRedeemId++, "redeemType", type, "coins", coins, "amount", amount, "currency", currency,
                "redeemDate", fmt(now()), "estimatedDate", fmt(estimated), "status", 0, "regId", a.regId, "details", details);
        redeems.add(r);
        a.ledger.add(new Account.Entry(0, -coins, now(), 0, 0));
        JSONObject res = ok("Your redeem request is placed.", "आपका रिडीम अनुरोध दर्ज हो गया है।")
                .put("estimatedDate", fmt(estimated)).put("redeemStatus", 0).put("accountType", a.accountType);
        return statusKey == null ? res : res.put(statusKey, 0);
    }

    private JSONObject recharge(Account a, JSONObject b) throws JSONException {
        if (!settings().optBoolean("isRecharge"))
            return fail("Recharge is not available right now.", "रिचार्ज अभी उपलब्ध नहीं है।");
        int type = b.getInt("redeemType");
        int price = b.getInt("price");
        if (type < 4 || type > 7 || b.optString("operatorId").isEmpty() || b.optString("service").isEmpty())
            return fail("Please select an operator and enter the number.", "कृपया ऑपरेटर चुनें और नंबर डालें।");
        if (price < ((type == 5 || type == 6) ? 100 : 10))
            return fail("The amount is below the minimum recharge.", "राशि न्यूनतम रिचार्ज से कम है।");
        return redeem(a, type, b.getInt("coins"), price, 1, rewards().getInt("coinsPerRupee"), "joloStatus",
                o("operatorId", b.optString("operatorId"), "service", b.optString("service"), "std", b.optString("std"), "ca", b.optString("ca")));
    }

    private JSONObject redeemCheck(Account a) throws JSONException {
        if (a.blocked) return fail("Your account is blocked.", "आपका खाता ब्लॉक है।");
        return ok("", "").put("redeemCheck", o("accountType", a.accountType, "installCount", a.count(1) + a.count(3), "videoCount", a.count(2)));
    }

    private JSONObject redeemStatus(Account a, int id) throws JSONException {
        JSONObject found = null;
        for (JSONObject r : redeems)
            if (r.getInt("regId") == a.regId && (id == 0 || r.getInt("Id") == id)) found = r;
        if (found == null) return fail("No redeem request found.", "कोई रिडीम अनुरोध नहीं मिला।");
        String label = com.pelvatec.giftcards.utils.Common.getStatus(found.getInt("status"));
        return ok(label, label)
                .put("Id", found.getInt("Id")).put("redeemStatus", found.getInt("status")).put("estimatedDate", found.getString("estimatedDate"));
    }

    private JSONObject redeemHistory(Account a) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = redeems.size() - 1; i >= 0; i--) {
            JSONObject r = redeems.get(i);
            if (r.getInt("regId") != a.regId) continue;
            list.put(o("Id", r.getInt("Id"), "redeemType", r.getInt("redeemType"), "coins", r.getInt("coins"), "amount", r.getInt("amount"),
                    "currency", r.getInt("currency"), "redeemDate", r.getString("redeemDate"), "estimatedDate", r.getString("estimatedDate"),
                    "status", r.getInt("status")));
        }
        return list("redeemTransactions", list, "No record found.", "कोई रिकॉर्ड नहीं मिला।");
    }

    // ---- support

    private JSONObject ticket(Account a, JSONObject b) throws JSONException {
        if (b.optString("subject").isEmpty() || b.optString("message").trim().isEmpty())
            return fail("Please enter your message.", "कृपया अपना संदेश लिखें।");
        JSONObject t = o("id", nextTicketId++, "regId", a == null ? 0 : a.regId, "subject", b.getString("subject"),
                "message", b.getString("message"), "answer", "");
        for (String k : new String[]{"email", "mobileNumber", "deviceKey", "simSerialKey", "androidKey"})
            if (b.has(k)) t.put(k, b.getString(k));
        tickets.add(t);
        return ok("We received your message. We will reply within 24 hours.", "आपका संदेश मिल गया। हम 24 घंटे में जवाब देंगे।");
    }

    private JSONObject ticketHistory(Account a) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = tickets.size() - 1; i >= 0; i--)
            if (tickets.get(i).getInt("regId") == a.regId)
                list.put(o("subject", tickets.get(i).getString("subject"), "message", tickets.get(i).getString("message"),
                        "answer", tickets.get(i).getString("answer")));
        return list("feedbacks", list, "No notifications yet.", "अभी कोई सूचना नहीं है।");
    }

    // ---- helpers

    private JSONObject rewards() {
        return data.optJSONObject("rewards");
    }

    private Account byId(int regId) {
        for (Account a : accounts) if (a.regId == regId) return a;
        return null;
    }

    private Account byCode(String code) {
        for (Account a : accounts) if (a.referralCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    private static JSONObject find(JSONArray list, int offerId) {
        for (int i = 0; i < list.length(); i++)
            if (list.optJSONObject(i).optInt("offerId") == offerId) return list.optJSONObject(i);
        return null;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(time));
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private String today() {
        return fmt(now()).substring(0, 10);
    }

    private static long dayNumber(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / (24 * HOUR);
    }

    private static JSONObject o(Object... kv) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(json, (String) kv[i], kv[i + 1]);
        return json;
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject ok(String message, String hindi) {
        return o("status", true, "message", message, "messageHindi", hindi);
    }

    private static JSONObject fail(String message, String hindi) {
        return o("status", false, "message", message, "messageHindi", hindi);
    }

    private static JSONObject list(String name, JSONArray list, String empty, String emptyHindi) {
        JSONObject res = ok(list.length() == 0 ? empty : "", list.length() == 0 ? emptyHindi : "");
        put(res, name, list);
        return res;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
