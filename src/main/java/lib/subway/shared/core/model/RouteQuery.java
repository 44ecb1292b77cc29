package lib.subway.shared.core.model;

/**
 * One leg between two neighbouring stations: its duration and line. Fields stay null when the
 * database has no row for the leg.
 */
public class RouteQuery {
    private String duration;
    private String startStation;
    private String endStation;
    private String line;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
