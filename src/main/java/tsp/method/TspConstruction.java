/*
 * Contract for turning an unordered collection of nodes into an ordered tour list.
 */
package tsp.method;

import java.util.Collection;
import java.util.List;

import tsp.Node;

public interface TspConstruction {
    List<Node> method(Collection<Node> nodes);
}
