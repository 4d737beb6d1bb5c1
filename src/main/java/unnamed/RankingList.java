package unnamed;

/**
 * What RankingData hands out; nothing fills it.
 */
public class RankingList {
}
