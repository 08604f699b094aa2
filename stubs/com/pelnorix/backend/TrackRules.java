/*
 * The stand-in server's (see StandInServer) reading of an uploaded track, and its statistics.
 * The stand-in knows no roads, so one speed limit stands for all of them.
 */
package com.pelnorix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static com.pelnorix.backend.StandInServer.date;
import static com.pelnorix.backend.StandInServer.millis;
import static com.pelnorix.backend.StandInServer.obj;

final class TrackRules {

    /** km/h */
    static final double SPEED_LIMIT = 90;
    /** How much of the score one harsh acceleration, one harsh braking or one km well over the limit takes. */
    static final double PENALTY = 5;

    private TrackRules() {
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String speedType(double speedKmh) {
        return speedKmh <= SPEED_LIMIT ? "normal" : speedKmh <= SPEED_LIMIT + 20 ? "mid" : "high";
    }

    private static double rating(double penalties) {
        return Math.max(0, 100 - PENALTY * penalties);
    }

    /** The track details the server keeps for an uploaded track. */
    static JsonObject details(String device, JsonObject upload) {
        JsonArray uploaded = upload.getAsJsonArray("Points");
        JsonArray points = new JsonArray();
        int accelerations = 0, brakings = 0, phone = 0;
        double midKm = 0, highKm = 0, lastMeters = 0;
        for (JsonElement element : uploaded) {
            JsonObject p = element.getAsJsonObject();
            double speed = num(p, "SpeedKmh");
            double meters = num(p, "TotalMeters");
            String type = speedType(speed);
            if (type.equals("mid")) midKm += (meters - lastMeters) / 1000;
            if (type.equals("high")) highKm += (meters - lastMeters) / 1000;
            lastMeters = meters;
            boolean acc = bool(p, "IndexAEstablished"), deacc = bool(p, "IndexBEstablished");
            if (acc) accelerations++;
            if (deacc) brakings++;
            boolean phoneUsed = bool(p, "ScreenOn") && !bool(p, "DeviceBlocked");
            if (phoneUsed) phone++;
            points.add(obj("Number", (int) num(p, "I") + 1, "TotalMeters", meters, "Speed", speed, "MidSpeed", num(p, "MidSpeed"),
                    "PointDate", p.get("TsUTC").getAsString(), "Latitude", num(p, "Latitude"), "Longitude", num(p, "Longitude"),
                    "Height", num(p, "Height"), "Course", num(p, "Course"), "Yaw", num(p, "Yaw"), "Lateral", num(p, "Lateral"),
                    "AlertType", acc ? "acc" : deacc ? "deacc" : null, "AlertValue", acc ? num(p, "AAccel") : deacc ? num(p, "BDecel") : 0,
                    "High", type, "SpeedLimit", SPEED_LIMIT, "PhoneUsage", phoneUsed));
        }
        JsonObject first = uploaded.size() > 0 ? uploaded.get(0).getAsJsonObject() : null;
        JsonObject last = uploaded.size() > 0 ? uploaded.get(uploaded.size() - 1).getAsJsonObject() : null;
        long start = millis(upload.get("StartDate").getAsString()), end = millis(upload.get("EndDate").getAsString());
        double phoneShare = uploaded.size() == 0 ? 0 : 100.0 * phone / uploaded.size();
        return obj("TrackToken", UUID.randomUUID().toString(), "device", device, "DateUpdated", date(System.currentTimeMillis()),
                "StartDate", date(start), "EndDate", date(end),
                "AddressStart", first == null ? null : place(first), "AddressEnd", last == null ? null : place(last),
                "CityStart", null, "CityFinish", null, "AddressStartParts", null, "AddressFinishParts", null,
                "AccelerationCount", accelerations, "DecelerationCount", brakings,
                "Distance", lastMeters / 1000, "Duration", (end - start) / 60000.0,
                "Rating", rating(accelerations + brakings + highKm), "RatingAcceleration", rating(accelerations),
                "RatingBraking", rating(brakings), "RatingCornering", 100, "RatingPhoneUsage", 100 - phoneShare,
                "RatingSpeeding", rating(highKm + midKm / 2), "RatingTimeOfDay", 100, "PhoneUsage", phoneShare,
                "TrackOriginCode", "OriginalDriver", "OriginChanged", false,
                "MidOverSpeedMileage", midKm, "HighOverSpeedMileage", highKm,
                "DrivingTips", brakings > accelerations ? "Brake earlier and more gently." : "Accelerate smoothly.",
                "ShareType", null, "Points", points);
    }

    private static String place(JsonObject point) {
        return String.format(java.util.Locale.US, "%.5f, %.5f", num(point, "Latitude"), num(point, "Longitude"));
    }

    private static JsonArray diagram(List<JsonObject> tracks, String key) {
        JsonArray entries = new JsonArray();
        for (JsonObject t : tracks) entries.add(obj("Date", t.get("StartDate").getAsString(), "Value", num(t, key)));
        return entries;
    }

    /** The statistics API's answer for one screen, from all the tracks of the device. */
    static JsonObject statistics(String path, List<JsonObject> tracks, JsonObject scores) {
        double km = 0, acc = 0, brk = 0, mid = 0, high = 0, minutes = 0, phone = 0, maxSpeed = 0, speedSum = 0;
        int points = 0;
        for (JsonObject t : tracks) {
            km += num(t, "Distance");
            acc += num(t, "AccelerationCount");
            brk += num(t, "DecelerationCount");
            mid += num(t, "MidOverSpeedMileage");
            high += num(t, "HighOverSpeedMileage");
            minutes += num(t, "Duration");
            phone += num(t, "PhoneUsage");
            for (JsonElement p : t.getAsJsonArray("Points")) {
                double speed = num(p.getAsJsonObject(), "Speed");
                maxSpeed = Math.max(maxSpeed, speed);
                speedSum += speed;
                points++;
            }
        }
        double per100 = km == 0 ? 0 : 100 / km;
        switch (path) {
            case "api/v1/Dashboard":
                return obj("Rating", num(scores, "overall"), "Discount", num(scores, "discount"), "DrivingLevel", num(scores, "manoeuvres"),
                        "SpeedLevel", num(scores, "speeding"), "MileageLevel", num(scores, "mileage"),
                        "PhoneLevel", tracks.isEmpty() ? 100 : 100 - phone / tracks.size(), "TimeOfDayScore", num(scores, "driveTime"));
            case "api/v1/Driving":
                return obj("DrivingRating", rating(acc + brk), "HeavyBrakingFrequencyFor100Km", brk * per100,
                        "ActiveAccelerationFrequencyFor100Km", acc * per100, "HeavyBrakingCountForPeriod", (int) brk,
                        "ActiveAccelerationCountForPeriod", (int) acc, "HeavyBrakingDiagrams", diagram(tracks, "DecelerationCount"),
                        "ActiveAccelerationDiagram", diagram(tracks, "AccelerationCount"));
            case "api/v1/DrivingTime":
                return obj("RushHours", 0, "NightHours", 0, "RatingTimeOfDay", 100, "TotalDriveTimeHours", minutes / 60,
                        "DailyAverageDrivingTimeMin", minutes / 7, "NightHoursDiagram", new JsonArray(),
                        "RushHoursDiagram", new JsonArray(), "DayHoursDiagram", diagram(tracks, "Duration"));
            case "api/v1/Mileage":
                return obj("MileageRating", num(scores, "mileage"), "AverageMileageForWeek", km, "AverageMileageForMonth", km * 30 / 7,
                        "MileageSummary", km, "ExpectedYearMileage", km * 52, "MileageDiagram", diagram(tracks, "Distance"));
            case "api/v1/Phone":
                return obj("Rating", tracks.isEmpty() ? 100 : 100 - phone / tracks.size(), "PhoneUse", phone, "PhoneUseOver20km", 0,
                        "UsingPhoneWhileDrivingDiagram", diagram(tracks, "PhoneUsage"), "UsingPhoneWhileDrivingOverSpeedLimitDiagram", new JsonArray());
            default:
                return obj("SpeedRating", rating(high + mid / 2), "DrivingOverSpeedLimitFor100Km", (mid + high) * per100,
                        "DrivingOverSpeedLimitMore20KmFor100Km", high * per100, "MaximumSpeed", maxSpeed,
                        "AverageSpeed", points == 0 ? 0 : speedSum / points, "DrivingOverSpeedLimitDiagram", diagram(tracks, "MidOverSpeedMileage"),
                        "DrivingOverSpeedLimitMore20KmDiagram", diagram(tracks, "HighOverSpeedMileage"));
        }
    }
}
