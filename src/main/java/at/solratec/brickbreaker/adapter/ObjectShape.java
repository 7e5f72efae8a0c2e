/*
 * A scene node that shows a Coords model position in pixel space: each model coordinate is
 * multiplied by factor and stored in realX and realY. After initialization, postInit$ copies the
 * model's current x and y in through setX0 and setY0. It then registers a listener that sends
 * later x and y changes through setX and setY. Each of the six variables has a slot number after
 * CustomNode's, get, set and loc accessors, and a bit in initFlags marking it as set.
 * applyDefaults$ fills unset slots, loc$ maps a slot to its location, and create returns a Group
 * whose content is bound to this node's content.
 */
package at.solratec.brickbreaker.adapter;

import at.solratec.brickbreaker.model.Coords;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;

@Public
public abstract class ObjectShape extends CustomNode implements FXObject {


    /**
     * Listener registered with coords in postInit$; if none is given at init, applyDefaults$ slot
     * 5 builds one that forwards x and y changes to setX and setY.
     */
    @SourceName("coordsListener")
    @ScriptPrivate
    public Coords.CoordsListener $at$solratec$brickbreaker$adapter$ObjectShape$coordsListener = null;

    /**
     * Model position; while null, getID, postInit$ and isAtCorrectPosition read both coordinates
     * and the id as 0, and no listener is registered.
     */
    @SourceName("coords")
    @PublicInitable
    @ScriptPrivate
    public Coords $coords = null;

    /**
     * Pixel x, model x times factor; once loc$realX exists, reads and writes go to that location
     * and this field is only used to seed it.
     */
    @SourceName("realX")
    @PublicReadable
    @Protected
    public int $realX = 0;

    @SourceName("realY")
    @PublicReadable
    @Protected
    public int $realY = 0;

    /**
     * Scale from model to pixel coordinates; left at 0, every scaled coordinate is 0.
     */
    @SourceName("factor")
    @PublicInitable
    @ScriptPrivate
    public int $factor = 0;

    @SourceName("content")
    @Protected
    public SequenceVariable<javafx.scene.Node> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    @Protected
    public javafx.scene.Node create() {
        // Passing true skips the group's own initialization, so addTriggers$, the per-slot loop
        // and complete$ below stand in for it; binding content rather than applying its default
        // keeps the group's children following later changes to loc$content.
        Group group = new Group(true);
        group.addTriggers$();
        int count = group.count$();
        int contentOffset = Group.VOFF$content;
        // The group's content is bound to this node's content; all other variables get their defaults.
        for (int i = 0; i < count; i++) {
            if (i == contentOffset) {
                group.loc$content().bind(false, loc$content());
            } else {
                group.applyDefaults$(i);
            }
        }
        group.complete$();
        return group;
    }

    @ScriptPrivate
    public void setX0(final int x) {
        // Example: x 3 with factor 20 stores realX 60.
        set$realX(getModifiedCoord(x));
    }

    @ScriptPrivate
    public void setY0(final int y) {
        set$realY(getModifiedCoord(y));
    }

    @Public
    public int getID() {
        // Falls back to 0 when no coords were given.
        return get$coords() != null ? get$coords().getID() : 0;
    }

    @Public
    public boolean isAtCorrectPosition() {
        // True only when both stored pixel values equal the scaled model values: coords (2, 5)
        // with factor 10 match realX 20 and realY 50, and realX 25 gives false.
        return getModifiedCoord(get$coords() != null ? get$coords().getX() : 0) ==
                get$realX() &&
                getModifiedCoord(get$coords() != null ? get$coords().getY() : 0) ==
                        get$realY();
    }



    /**
     * Called by the listener for each x change; as written it only scales and stores through
     * setX0.
     */
    @Protected
    public void setX(final int x) {
        setX0(x);
    }

    @Protected
    public void setY(final int y) {
        setY0(y);
    }

    @Protected
    public int getModifiedCoord(final int c) {
        // Example: c 4, factor 16 gives 64.
        return c * get$factor();
    }


    /**
     * Runs after defaults, so coords, factor and the listener slot are filled; factor must be set
     * by then or both pixel values come out 0.
     */
    @Override
    public void postInit$() {
        super.postInit$();
        setX0(get$coords() != null ? get$coords().getX() : 0);
        setY0(get$coords() != null ? get$coords().getY() : 0);
        if (get$coords() != null) {
            get$coords().addCoordsListener(get$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener());
        }
    }

    @Protected
    public SequenceVariable<javafx.scene.Node> loc$content() {
        return this.loc$content;
    }

    @ScriptPrivate
    public Coords.CoordsListener get$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener() {
        return this.$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener;
    }

    @ScriptPrivate
    public Coords.CoordsListener set$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener(Coords.CoordsListener $value) {
        // Bit 32 marks the listener slot as set, so applyDefaults$ slot 5 will not build another
        // one.
        this.initFlags |= 32;

        return (this.$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener = $value);
    }

    @ScriptPrivate
    public ObjectVariable<Coords.CoordsListener> loc$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener() {
        // Makes a location from the field's current value on each call instead of keeping one in a
        // field as factor, realX and realY do.
        return ObjectVariable.make(this.$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener);
    }

    @PublicInitable
    @ScriptPrivate
    public Coords get$coords() {
        return this.$coords;
    }

    @PublicInitable
    @ScriptPrivate
    public Coords set$coords(Coords $value) {
        // Bit 1 marks coords as set.
        this.initFlags |= 1;

        return (this.$coords = $value);
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Coords> loc$coords() {
        return ObjectVariable.make(this.$coords);
    }

    /**
     * Bits read by isInitialized$ and applyDefaults$: 1 coords, 2 factor, 4 realX, 8 realY, 16
     * content, 32 listener.
     */
    int initFlags = 0;

    @SourceName("factor")
    @PublicInitable
    @ScriptPrivate
    public IntVariable loc$factor;

    @PublicInitable
    @ScriptPrivate
    public int get$factor() {
        // Once a location exists, it and not the plain field holds the current value.
        if (this.loc$factor != null)
            return this.loc$factor.getAsInt();

        return this.$factor;
    }

    @PublicInitable
    @ScriptPrivate
    public int set$factor(int $value) {
        // With a location present the write goes through it and its returned value is passed back;
        // the set bit is marked in both branches.
        if (this.loc$factor != null) {
            $value = this.loc$factor.setAsInt($value);
            this.initFlags |= 2;
            return $value;
        } else {
            this.initFlags |= 2;

            return this.$factor = $value;
        }
    }

    @PublicInitable
    @ScriptPrivate
    public IntVariable loc$factor() {
        if (this.loc$factor != null) return this.loc$factor;

        // Made lazily on first request: seeded with the field's value if factor was already set,
        // otherwise made without an initial value so the default can be applied later.
        this.loc$factor = (this.initFlags & 2) != 0 ? IntVariable.make(this.$factor) : IntVariable.make();
        return this.loc$factor;
    }

    @SourceName("realX")
    @PublicReadable
    @Protected
    public IntVariable loc$realX;

    @PublicReadable
    @Protected
    public int get$realX() {
        if (this.loc$realX != null)
            return this.loc$realX.getAsInt();

        return this.$realX;
    }

    @PublicReadable
    @Protected
    public int set$realX(int $value) {
        // Same pattern as set$factor, with bit 4.
        if (this.loc$realX != null) {
            $value = this.loc$realX.setAsInt($value);
            this.initFlags |= 4;
            return $value;
        } else {
            this.initFlags |= 4;

            return this.$realX = $value;
        }
    }

    @PublicReadable
    @Protected
    public IntVariable loc$realX() {
        if (this.loc$realX != null) return this.loc$realX;

        // Seeded from the field only if realX was already set, as in loc$factor.
        this.loc$realX = (this.initFlags & 4) != 0 ? IntVariable.make(this.$realX) : IntVariable.make();
        return this.loc$realX;
    }

    @SourceName("realY")
    @PublicReadable
    @Protected
    public IntVariable loc$realY;

    @PublicReadable
    @Protected
    public int get$realY() {
        if (this.loc$realY != null)
            return this.loc$realY.getAsInt();

        return this.$realY;
    }

    @PublicReadable
    @Protected
    public int set$realY(int $value) {
        // Same pattern as set$realX, with bit 8.
        if (this.loc$realY != null) {
            $value = this.loc$realY.setAsInt($value);
            this.initFlags |= 8;
            return $value;
        } else {
            this.initFlags |= 8;

            return this.$realY = $value;
        }
    }

    @PublicReadable
    @Protected
    public IntVariable loc$realY() {
        if (this.loc$realY != null) return this.loc$realY;

        // Seeded from the field only if realY was already set.
        this.loc$realY = (this.initFlags & 8) != 0 ? IntVariable.make(this.$realY) : IntVariable.make();
        return this.loc$realY;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Maps this class's slots to 0..5; a negative index belongs to a parent variable. Example:
        // with VCNT$ 46, varNum 42 gives index 2, tested against bit 4 (realX).
        int index = varNum - VCNT$ + 6;
        if (index < 0)
            return super.isInitialized$(varNum);

        // Masking with 31 keeps the shift within an int's 32 bits.
        int off = index & 31;

        return (this.initFlags & 1 << off) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        // Each case acts only if its bit is clear; for int slots with a location, setDefault is
        // used, otherwise the setter re-stores the field value and marks the bit.
        switch (varNum - VCNT$ + 6) {
            case 0: {
                if ((this.initFlags & 1) == 0)
                    set$coords(this.$coords);


                return;
            }
            case 1: {
                if ((this.initFlags & 2) == 0 && this.loc$factor != null)
                    this.loc$factor.setDefault();
                else if ((this.initFlags & 2) == 0)
                    set$factor(this.$factor);


                return;
            }
            case 2: {
                if ((this.initFlags & 4) == 0 && this.loc$realX != null)
                    this.loc$realX.setDefault();
                else if ((this.initFlags & 4) == 0)
                    set$realX(this.$realX);


                return;
            }
            case 3: {
                if ((this.initFlags & 8) == 0 && this.loc$realY != null)
                    this.loc$realY.setDefault();
                else if ((this.initFlags & 8) == 0)
                    set$realY(this.$realY);


                return;
            }
            case 4: {
                // Empty node sequence unless bit 16 is set.
                if ((this.initFlags & 16) == 0)
                    loc$content().setAsSequence((Sequence) com.sun.javafx.runtime.TypeInfo.getTypeInfo().emptySequence);


                return;
            }
            case 5: {
                // Built only when no listener was supplied while the node was being created.
                if ((this.initFlags & 32) == 0) {

                    @Static
                    @ScriptPrivate
                    final class CoordsListenerImpl extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject, Coords.CoordsListener {
                        /**
                         * Gives the listener access to the shape it updates.
                         */
                        public ObjectShape getOuter() {
                            return outer;
                        }

                        public ObjectShape outer;

                        static {
                            // Stores an init map built from the listener's variable count and an
                            // empty array in the outer class's static field.
                            ObjectShape.MAP$Coords$anon1 = FXBase.makeInitMap$(VCNT$(), new int[0]);
                        }

                        public CoordsListenerImpl(ObjectShape outer, final boolean dummy) {
                            super(dummy);
                            this.outer = outer;

                        }

                        @Public
                        public void xChanged(Coords coords, int oldX, int x) {
                            getOuter().setX(x);
                        }

                        @Public
                        public void yChanged(Coords coords, int oldY, int y) {
                            getOuter().setY(y);
                        }

                        /**
                         * Has no effect; only xChanged and yChanged move the shape.
                         */
                        @Public
                        public void coordinatesChanged(Coords coords, int oldX, int oldY, int x, int y) {
                        }

                        public static int VCNT$ = -1;

                        public static int VCNT$() {
                            // The listener adds no variables, so its count equals the base count.
                            if (VCNT$ == -1) VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$();
                            return VCNT$;
                        }

                        public int count$() {
                            return VCNT$();
                        }

                        public void initialize$() {
                            addTriggers$();
                            applyDefaults$();
                            complete$();
                        }

                    }
                    ;
                    // Built with the boolean constructor, so the three init steps below must run
                    // by hand before the listener is stored.
                    final CoordsListenerImpl listener = new CoordsListenerImpl(ObjectShape.this, true);
                    listener.addTriggers$();
                    listener.applyDefaults$();
                    listener.complete$();
                    set$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener(listener);

                }


                return;
            }
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Uses the same slot offset as isInitialized$; indexes outside 0..5 go to the parent.
        switch (varNum - VCNT$ + 6) {
            case 0:
                return loc$coords();
            case 1:
                return loc$factor();
            case 2:
                return loc$realX();
            case 3:
                return loc$realY();
            case 4:
                return loc$content();
            case 5:
                return loc$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener();
        }
        return super.loc$(varNum);
    }

    static short[] MAP$Coords$anon1;

    public static short[] GETMAP$Coords$anon1() {
        return MAP$Coords$anon1;
    }

    /**
     * These hold 0 to 5 only until VCNT$() first runs and rewrites them to absolute slot numbers.
     */
    public static int VOFF$coords = 0;
    public static int VOFF$factor = 1;
    public static int VOFF$realX = 2;
    public static int VOFF$realY = 3;
    public static int VOFF$content = 4;
    public static int VOFF$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener = 5;

    public static int VCNT$ = -1;

    public static int VCNT$() {
        // The six variables of this class follow those of CustomNode.
        if (VCNT$ == -1) {
            // Example: if CustomNode counts 40 variables, VCNT$ becomes 46 and coords through the
            // listener take slots 40 to 45.
            VCNT$ = CustomNode.VCNT$() + 6;
            VOFF$coords = VCNT$ - 6;
            VOFF$factor = VCNT$ - 5;
            VOFF$realX = VCNT$ - 4;
            VOFF$realY = VCNT$ - 3;
            VOFF$content = VCNT$ - 2;
            VOFF$at$solratec$brickbreaker$adapter$ObjectShape$coordsListener = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public void initialize$() {
        // Order matters: triggers are attached before defaults are applied, and complete$ runs
        // last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument form runs full initialization; the boolean form skips it, so code using it
     * must call addTriggers$, applyDefaults$ and complete$ itself, as create and the listener
     * setup do.
     */
    public ObjectShape() {
        this(false);
        initialize$();
    }

    public ObjectShape(final boolean dummy) {
        super(dummy);


    }

}
