/*
 * Stores items in a quadtree so that a range search can skip whole areas. A leaf keeps items in an
 * insertion-ordered set until it holds more than ITEMS_PER_QUAD. It then splits into four children
 * and pushes its items down, keeping none itself, unless it is already at MAX_LEVEL, where it
 * grows without limit. add, remove and their recursive helpers route each item by one point of its
 * bounds, its a and b values, compared against the node's e and f. search collects from every leaf
 * whose bounds intersect the range.
 */
package spatial;

import G6.a_2;
import G6.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuadTree<T extends QuadTree.SpatialItem>
{
    private static final int ITEMS_PER_QUAD = 50;
    /**
     * A node at this depth never splits, so many items sharing one point cannot make the tree
     * recurse without end.
     */
    private static final int MAX_LEVEL = 40;

    public interface SpatialItem
    {
        b_2 getBounds();
    }

    private final a_2 bounds;
    private final int level;
    /**
     * Null until the first insert into a leaf, and set back to null when the node splits, so only
     * leaves hold items.
     */
    private Set<T> items;
    /**
     * Null for a leaf; otherwise four children in the order routing expects: 0 and 1 when y is
     * below f (x below e, then not), and 2 and 3 otherwise.
     */
    private List<QuadTree<T>> children = null;

    public QuadTree(double x0, double y0, double x1, double y1)
    {
        this(new a_2(x0, y0, x1, y1));
    }

    public QuadTree(a_2 bounds)
    {
        this(bounds, 0);
    }

    private QuadTree(double x0, double y0, double x1, double y1, int level)
    {
        this(new a_2(x0, y0, x1, y1), level);
    }

    private QuadTree(a_2 bounds, int level)
    {
        this.bounds = bounds;
        this.level = level;
    }

    /**
     * Add an entity to be stored in this quad tree. If the node exceeds the
     * capacity, it will split and add all entities to their corresponding
     * nodes.
     */
    public void add(T object)
    {
        b_2 po = object.getBounds();
        // If the item's point fails the root's a test, the item is dropped without any error or
        // return value.
        if( this.bounds.a(po.a, po.b) )
            insert(po.a, po.b, object);
    }

    public void clear()
    {
        // Dropping the children turns this node back into a leaf. Its own set, if any, is emptied
        // rather than discarded, so later inserts reuse it.
        this.children = null;
        if( this.items != null )
            this.items.clear();
    }

    public boolean remove(T object)
    {
        b_2 po = object.getBounds();
        // Removal routes by the item's current bounds. If these changed since add, the search may
        // reach a different leaf and report false.
        if( this.bounds.a(po.a, po.b) )
            return removeAt(po.a, po.b, object);
        return false;
    }

    private boolean removeAt(double x, double y, T object)
    {
        if( this.children != null )
        {
            // A point exactly on f or e goes to the higher-index child, the same as in insert, so
            // removal reaches the leaf that stored it.
            if( y < this.bounds.f )
            {
                if( x < this.bounds.e )
                    return this.children.get(0).removeAt(x, y, object);
                else
                    return this.children.get(1).removeAt(x, y, object);
            }
            else
            {
                if( x < this.bounds.e )
                    return this.children.get(2).removeAt(x, y, object);
                else
                    return this.children.get(3).removeAt(x, y, object);
            }
        }
        else if( items == null )
            return false;

        return items.remove(object);
    }

    public Collection<T> search(a_2 range)
    {
        List<T> results = new ArrayList<T>();
        queryInto(range, results);
        return results;
    }

    private void queryInto(a_2 range, Collection<T> results)
    {
        // Skip nodes that do not intersect the search range
        if(!this.bounds.e(range))
            return;

        if(this.children != null)
        {
            for( QuadTree<T> child : this.children )
            {
                child.queryInto(range, results);
            }
        }
        else if( this.items != null )
        {
            // When range.b accepts this node's bounds, the whole set is copied without per-item
            // checks; otherwise each item's bounds is tested with range.c.
            if(range.b(this.bounds))
            {
                results.addAll(this.items);
            }
            else
            {
                for(T i : this.items)
                {
                    b_2 po = i.getBounds();
                    if(range.c(po))
                        results.add(i);
                }
            }
        }
    }


    private void insert(double x, double y, T object)
    {
        if(this.children != null)
        {
            if( y < this.bounds.f )
            {
                if( x < this.bounds.e )
                    this.children.get(0).insert(x, y, object);
                else
                    this.children.get(1).insert(x, y, object);
            }
            else
            {
                if( x < this.bounds.e )
                    this.children.get(2).insert(x, y, object);
                else
                    this.children.get(3).insert(x, y, object);
            }
            return;
        }

        if( this.items == null )
            this.items = new LinkedHashSet<T>();

        this.items.add(object);
        // For example, the 51st item makes the size 51, which is more than 50, and triggers a
        // split unless the level is already 40.
        if( this.items.size() > ITEMS_PER_QUAD )
        {
            if( this.level < MAX_LEVEL )
                split();
        }
    }

    private void split()
    {
        this.children = new ArrayList<QuadTree<T>>(4);
        // Four quadrants, split at the midpoint of each axis
        this.children.add(new QuadTree<T>(this.bounds.a, this.bounds.e, this.bounds.b, this.bounds.f, this.level + 1));
        this.children.add(new QuadTree<T>(this.bounds.e, this.bounds.c, this.bounds.b, this.bounds.f, this.level + 1));
        this.children.add(new QuadTree<T>(this.bounds.a, this.bounds.e, this.bounds.f, this.bounds.d, this.level + 1));
        this.children.add(new QuadTree<T>(this.bounds.e, this.bounds.c, this.bounds.f, this.bounds.d, this.level + 1));

        // Items are reinserted through insert on this node, which now routes each one to a child
        // because children is set. A child that receives all of them may split again one level
        // deeper.
        Set<T> old = this.items;
        this.items = null;
        for(T p : old)
        {
            insert(p.getBounds().a, p.getBounds().b, p);
        }
    }

}
