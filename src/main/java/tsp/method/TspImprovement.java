/*
 * Contract for a step that takes a tour as an ordered node list and returns a boolean.
 */
package tsp.method;

import java.util.List;

import tsp.Node;

public interface TspImprovement {
    boolean method(List<Node> tour);
}
