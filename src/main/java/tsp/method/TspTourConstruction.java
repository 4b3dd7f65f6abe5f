/*
 * Declares a one-method contract that maps a collection of nodes to an ordered list.
 */
package tsp.method;

import java.util.Collection;
import java.util.List;

import tsp.Node;

public interface TspTourConstruction {
    List<Node> method(Collection<Node> nodes);
}
