/*
 * Maps an input to an Iterable, with the behaviour chosen by a kind code fixed at construction.
 * Kind 0 treats the input as a Descriptor and returns a new list holding each of its members
 * resolved. Any other kind treats the input as an ElementSource and returns its member collection
 * directly. If the input or its members are null, that branch returns a shared empty list.
 */
package mapping;

import descriptors.Descriptor;

import java.util.ArrayList;
import java.util.Collection;

import collections.CollectionUtils;
import collections.EmptyLists;

import functions.Mapper;

import elements.ElementSource;

public final class IterableMapper implements Mapper {

    /**
     * Shared instance that uses kind 0, the descriptor-resolving branch.
     */
    public static final IterableMapper IDENTITY = new IterableMapper(0);
    public final int kind;

    public IterableMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterable map(Object value) {
        switch (kind) {
            case 0: {
                Descriptor descriptor = (Descriptor) value;
                Collection members = descriptor.getMembers();
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(members, 10));
                // The cast assumes getMembers returns an ArrayList; any other collection type
                // fails with a ClassCastException.
                for (Descriptor member : (ArrayList<Descriptor>) members) {
                    list.add(member.resolve());
                }
                return list;
            }
            default: {
                ElementSource member = (ElementSource) value;
                if (member != null) {
                    Collection members = member.getMembers();
                    if (members != null) {
                        return (Iterable) members;
                    }
                }
                return EmptyLists.EMPTY;
            }
        }
    }
}
