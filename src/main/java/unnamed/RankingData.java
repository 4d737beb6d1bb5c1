/*
 * Contract for types that expose a RankingList through one getter.
 */
package unnamed;

public interface RankingData {

    RankingList getRankingList();
}
