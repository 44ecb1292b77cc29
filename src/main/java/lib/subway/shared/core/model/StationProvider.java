package lib.subway.shared.core.model;

/**
 * Station data of one city. Find rows are lines in travel order; row i of the inter stations
 * lists where find row i can be left for another row. Display rows are what the pickers show.
 */
public abstract class StationProvider {
    public abstract String[][] getInterStations();

    public abstract String[][] getSubwayFindStations();

    public abstract String[][] getSubwayStations();
}
