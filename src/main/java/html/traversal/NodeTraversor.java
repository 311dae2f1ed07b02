package html.traversal;

import com.itextpdf.styledxmlparser.jsoup.nodes.Node;

/**
 * Depth-first node traversor. Use to iterate through all nodes under and including the specified root node.
 * <p/>
 * This implementation does not use recursion, so a deep DOM does not risk blowing the stack.
 */
public final class NodeTraversor {
    private NodeVisitor visitor;

    /**
     * Create a new traversor.
     * @param visitor a class implementing the {@link NodeVisitor} interface, to be called when visiting each node.
     */
    public NodeTraversor(NodeVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * Start a depth-first traverse of the root and all of its descendants.
     * @param root the root node point to traverse.
     */
    public void traverse(Node root) {
        // Iterative walk. depth counts levels below root and never goes negative, because the
        // inner loop stops at 0.
        Node node = root;
        int depth = 0;

        while (node != null) {
            visitor.head(node, depth);
            // Descending raises depth by one and each climb in the inner loop lowers it by one, so
            // head and tail for a node get the same depth.
            if (node.k() > 0) {
                node = node.j();
                depth++;
            } else {
                while (node.s() == null && depth > 0) {
                    visitor.tail(node, depth);
                    node = node.z();
                    depth--;
                }
                visitor.tail(node, depth);
                // The loop ends after tail(root), so the walk never moves past root to its s().
                if (node == root)
                    break;
                node = node.s();
            }
        }
    }
}
