/*
 * Models a breakable block as a shape whose content starts with a square Rectangle and gains black
 * crack lines when hit. Its three variables, color, block and cracked, take the last three slots
 * after ObjectShape's, as counted by VCNT$(). Each setter marks its slot in the flags bitset,
 * which isInitialized$ and the cracked default read. On construction, applyDefaults$ builds the
 * rectangle, binding its position to realX and realY and sizing it from factor, and userInit$ puts
 * it into content. hit() may set cracked once and then schedules three connected Line segments for
 * insertion into content.
 */
package at.solratec.brickbreaker.adapter;

import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.DependencySource;

import javafx.lang.FX;
import javafx.scene.paint.Color;

@Public
public class BlockShape extends ObjectShape implements com.sun.javafx.runtime.FXObject {
    /**
     * Slot count for this class including ObjectShape's; -1 means VCNT$() has not computed it yet.
     */
    public static int VCNT$ = -1;
    /**
     * Offsets of color, block and cracked; VCNT$() reassigns them to the last three slots once the
     * parent's count is known, so they are meaningful only after VCNT$() has run.
     */
    public static int VOFF$at$solratec$brickbreaker$adapter$BlockShape$color = 0;
    public static int VOFF$at$solratec$brickbreaker$adapter$BlockShape$block = VOFF$at$solratec$brickbreaker$adapter$BlockShape$color + 1;
    public static int VOFF$at$solratec$brickbreaker$adapter$BlockShape$cracked = VOFF$at$solratec$brickbreaker$adapter$BlockShape$block + 1;
    /**
     * Bit 0 marks color, bit 1 block and bit 2 cracked as set; the setters raise the bits and
     * isInitialized$ and the cracked default read them.
     */
    int flags = 0;
    
    
    /**
     * Fill for the rectangle; it is read once when the rectangle is built, not bound, so a later
     * change does not recolor block.
     */
    @Def
    @ScriptPrivate
    @SourceName(value = "color")
    public javafx.scene.paint.Color $at$solratec$brickbreaker$adapter$BlockShape$color = null;
    
    
    /**
     * The square drawn for this block; hit() reads its x, y, width and height to place cracks and
     * treats a null block as zero size at the origin.
     */
    @Def
    @ScriptPrivate
    @SourceName(value = "block")
    public javafx.scene.shape.Rectangle $at$solratec$brickbreaker$adapter$BlockShape$block = null;
    
    
    /**
     * Set to true the first time hit() decides to crack the block; while it is true, hit() returns
     * at once.
     */
    @ScriptPrivate
    @SourceName(value = "cracked")
    public boolean $at$solratec$brickbreaker$adapter$BlockShape$cracked = false;
    
    /**
     * Init maps for Line and Rectangle, built lazily by the GETMAP$ methods and shared by every
     * later instance.
     */
    static short[] MAP$javafx$scene$shape$Line;
    static short[] MAP$javafx$scene$shape$Rectangle;
    
    
    @Public
    public void hit() {
        // currentX and currentY hold the end of the crack drawn so far: first a border point, then
        // each segment's end.
        float currentX = 0.0f;
        float currentY = 0.0f;
        java.util.Random r = null;
        // A block that is already cracked ignores further hits, so cracks never stack.
        if (get$at$solratec$brickbreaker$adapter$BlockShape$cracked()) {
                                                    {
                                                        return;
                                                    }
                                                }
        // One Random serves every flip and random position in this call.
        r = new java.util.Random();
        // the block only cracks if none of three coin flips spares it
        for (int flip = 0; flip <= 2; flip++) {
            // Any flip that comes up true returns at once, so with fair flips the chance of
            // cracking is 1/2 × 1/2 × 1/2 = 1/8.
            if (r != null && r.nextBoolean()) {
                return;
            }
        }
        // cracked is set before any line is made, so a later hit returns early even though the
        // lines are inserted only by deferred actions.
        set$at$solratec$brickbreaker$adapter$BlockShape$cracked(true);
        // the crack starts at a random point on the block's border
        currentX = get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$x() : 0.0f;
        currentY = get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$y() : 0.0f;
        // The first flip picks the edge pair: true gives the left or right edge with a random y
        // along the height, false the top or bottom edge with a random x along the width. Example:
        // a block at (10, 20) of size 40 with flips true, true starts at x = 50 and y between 20
        // and 60.
        if (r != null && r.nextBoolean()) {
                                                                        {
                                                                            // A second true flip moves the start from the left
                                                                            // edge to the right edge.
                                                                            if (r != null && r.nextBoolean()) {
                                                                                                                                {
                                                                                                                                    currentX += get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$width() : 0.0f;
                                                                                                                                }
                                                                                                                            }
                                                                            currentY += ((r != null ? r.nextDouble() : 0.0) * (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$height() : 0.0));
                                                                        }
                                                            }
        else {
                                                                        {
                                                                            // A second true flip moves the start from the top
                                                                            // edge to the bottom edge.
                                                                            if (r != null && r.nextBoolean()) {
                                                                                                                                {
                                                                                                                                    currentY += get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$height() : 0.0f;
                                                                                                                            }
                                                            }
        
        
        // Random position along the top or bottom edge; the compound assignment narrows the double
        // product back to float.
        currentX += ((r != null ? r.nextDouble() : 0.0) * (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$width() : 0.0));
                                                                        }
        }
        // three connected line segments to random points inside the block
        for (int segment = 0; segment <= 2; segment++) {
            // Each segment gets its own holder, so the deferred action below inserts this
            // iteration's line rather than whichever line was created last.
            com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.shape.Line> crack = com.sun.javafx.runtime.location.ObjectVariable.make();
            double x = 0.0;
            double y = 0.0;
            // The end point lies inside the block: x is block.x plus a fraction of width, y is
            // block.y plus a fraction of height.
            x = (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$x() : 0.0) + (r != null ? r.nextDouble() : 0.0) * (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$width() : 0.0);
            y = (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$y() : 0.0) + (r != null ? r.nextDouble() : 0.0) * (get$at$solratec$brickbreaker$adapter$BlockShape$block() != null ? get$at$solratec$brickbreaker$adapter$BlockShape$block().get$height() : 0.0);
            // The line is created with the boolean constructor and each of its slots is then
            // walked once; cases 1 to 6 follow the order of the offsets listed in
            // GETMAP$javafx$scene$shape$Line, and any other slot falls to Line's own default.
            javafx.scene.shape.Line line = new javafx.scene.shape.Line(true);
            line.addTriggers$();
            int lineCount = line.count$();
            short[] lineMap = BlockShape.GETMAP$javafx$scene$shape$Line();
            for (int lineVar = 0; lineVar < lineCount; ) {
                                      switch (lineMap[lineVar]) {
                                                                            case 1:{
                                                                                       line.set$startX(currentX);
                                                                                   }
                                                                                   break;
                                                                            case 2:{
                                                                                       line.set$startY(currentY);
                                                                                   }
                                                                                   break;
                                                                            case 3:{
                                                                                       // The end coordinates are narrowed from double to
                                                                                       // float for the setters, matching the float currentX
                                                                                       // and currentY.
                                                                                       line.set$endX((float) x);
                                                                                   }
                                                                                   break;
                                                                            case 4:{
                                                                                       line.set$endY((float) y);
                                                                                   }
                                                                                   break;
                                                                            case 5:{
                                                                                       line.set$strokeWidth(1.0f);
                                                                                   }
                                                                                   break;
                                                                            case 6:{
                                                                                       line.set$stroke(javafx.scene.paint.Color.get$BLACK());
                                                                                   }
                                                                                   break;
                                                                            default:line.applyDefaults$(lineVar);
                                                                                    } ++lineVar; }
            // complete$ finishes the instantiation begun with addTriggers$, so the line is fully
            // built before crack holds it.
            line.complete$();
            crack.set(line);
            com.sun.javafx.functions.Function0<Void> f = new com.sun.javafx.functions.Function0<Void>() {
                public Void invoke() {
                                                                                        BlockShape.this.loc$content().insert(crack.get());
                                                                                        return null;
                                                                                    }
                       };
            // The insert into content runs later through FX.deferAction, not inside hit(), so
            // content is not changed during this call.
            FX.deferAction(f);
            // The next segment starts where this one ended, which chains the three lines into one
            // crack.
            currentX = (float) x;
            currentY = (float) y;
        }
    }
    
    public static int VCNT$() {
        // Computed once, with the three own slots following ObjectShape's. Example: if
        // ObjectShape.VCNT$() returns 10, VCNT$ becomes 13 and color, block and cracked get
        // offsets 10, 11 and 12.
        if (VCNT$ == -1) {
            VCNT$ = ObjectShape.VCNT$() + 3;
            VOFF$at$solratec$brickbreaker$adapter$BlockShape$color = VCNT$ - 3;
            VOFF$at$solratec$brickbreaker$adapter$BlockShape$block = VCNT$ - 2;
            VOFF$at$solratec$brickbreaker$adapter$BlockShape$cracked = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    /**
     * Instance form of the slot count; calling it also makes sure the offsets have been computed.
     */
    public int count$() {
        return VCNT$();
    }
    
    @Def
    @ScriptPrivate
    public javafx.scene.paint.Color get$at$solratec$brickbreaker$adapter$BlockShape$color() {
        return this.$at$solratec$brickbreaker$adapter$BlockShape$color;
    }
    
    @Def
    @ScriptPrivate
    public javafx.scene.paint.Color set$at$solratec$brickbreaker$adapter$BlockShape$color(final javafx.scene.paint.Color $value) {
        this.$at$solratec$brickbreaker$adapter$BlockShape$color = $value;
        flags |= 1 << 0;
                        return this.$at$solratec$brickbreaker$adapter$BlockShape$color;
    }
    
    @Def
    @ScriptPrivate
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$at$solratec$brickbreaker$adapter$BlockShape$color() {
        // Builds a new variable from the field's current value on each call, not a variable tied
        // to the field.
        return com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.paint.Color>make(this.$at$solratec$brickbreaker$adapter$BlockShape$color);
    }
    
    @Def
    @ScriptPrivate
    public javafx.scene.shape.Rectangle get$at$solratec$brickbreaker$adapter$BlockShape$block() {
        return this.$at$solratec$brickbreaker$adapter$BlockShape$block;
    }
    
    @Def
    @ScriptPrivate
    public javafx.scene.shape.Rectangle set$at$solratec$brickbreaker$adapter$BlockShape$block(final javafx.scene.shape.Rectangle $value) {
        this.$at$solratec$brickbreaker$adapter$BlockShape$block = $value;
        flags |= 1 << 1;
                        return this.$at$solratec$brickbreaker$adapter$BlockShape$block;
    }
    
    @Def
    @ScriptPrivate
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.shape.Rectangle> loc$at$solratec$brickbreaker$adapter$BlockShape$block() {
        return com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.shape.Rectangle>make(this.$at$solratec$brickbreaker$adapter$BlockShape$block);
    }
    
    @ScriptPrivate
    public boolean get$at$solratec$brickbreaker$adapter$BlockShape$cracked() {
        return this.$at$solratec$brickbreaker$adapter$BlockShape$cracked;
    }
    
    @ScriptPrivate
    public boolean set$at$solratec$brickbreaker$adapter$BlockShape$cracked(final boolean $value) {
        this.$at$solratec$brickbreaker$adapter$BlockShape$cracked = $value;
        flags |= 1 << 2;
                        return this.$at$solratec$brickbreaker$adapter$BlockShape$cracked;
    }
    
    @ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$at$solratec$brickbreaker$adapter$BlockShape$cracked() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$at$solratec$brickbreaker$adapter$BlockShape$cracked);
    }
    
    public boolean isInitialized$(int varNum) {
        // off maps the three own slots to 0, 1 and 2, matching the setters' flag bits; negative
        // values belong to ObjectShape. Example: with VCNT$ 13, varNum 11 gives off 1, the block
        // bit.
        final int off = (varNum - VCNT$ + 3);
        if (off < 0) {
            return super.isInitialized$(varNum);
        }
        // Masking with 0x1f keeps the shift within an int's 32 bits.
        int bit = off & 0x1f;
        return (flags & (1 << bit)) != 0;
    }
    
    public void applyDefaults$(final int varNum) {
        // Cases -3, -2 and -1 are color, block and cracked, the last three slots; every other slot
        // goes to ObjectShape.
        switch (varNum - VCNT$) {
            case -3: {
                
                set$at$solratec$brickbreaker$adapter$BlockShape$color(Color.get$RED());
                return;
            }
            case -2: {
                
                // Builds the square: x and y are bound to realX and realY through PositionBinding,
                // so the rectangle follows them, while width and height take factor once and fill
                // takes the current color.
                javafx.scene.shape.Rectangle rect = new javafx.scene.shape.Rectangle(true);
                rect.addTriggers$();
                int rectCount = rect.count$();
                short[] rectMap = BlockShape.GETMAP$javafx$scene$shape$Rectangle();
                for (int rectVar = 0; rectVar < rectCount; ) {
                                                      switch (rectMap[rectVar]) {
                                                                                            case 1:{
                                                                                                       // PositionBinding id 0 converts realX's int value to
                                                                                                       // float; loc$realX() must yield an IntLocation or
                                                                                                       // compute() fails its cast.
                                                                                                       rect.loc$x().bind(false, new PositionBinding<>( 0, this.loc$realX(), null, null, 1 ), new DependencySource[0]);
                                                                                                   } break;
                                                                                            case 2:{
                                                                                                       rect.loc$y().bind(false, new PositionBinding<>( 1, this.loc$realY(), null, null, 1 ), new DependencySource[0]);
                                                                                                   } break;
                                                                                            case 3:{
                                                                                                       rect.set$width(get$factor());
                                                                                                   }
                                                                                                   break;
                                                                                            case 4:{
                                                                                                       rect.set$height(get$factor());
                                                                                                   }
                                                                                                   break;
                                                                                            case 5:{
                                                                                                       rect.set$fill(get$at$solratec$brickbreaker$adapter$BlockShape$color());
                                                                                                   }
                                                                                                   break;
                                                                                            default:rect.applyDefaults$(rectVar);
                                                                                                    } ++rectVar; }
                rect.complete$();
                // block is set only after complete$, so it never holds a half-built rectangle.
                set$at$solratec$brickbreaker$adapter$BlockShape$block(rect);
                return;
            }
            case -1: {
                // cracked falls back to false only when its setter has not run yet, so a value set
                // earlier is kept.
                if ((flags & (1 << 2)) == 0) {
                    set$at$solratec$brickbreaker$adapter$BlockShape$cracked(false);
                }
                return;
            }
            default: {
                super.applyDefaults$(varNum);
            }
        }
    }
    
    public com.sun.javafx.runtime.location.Location loc$(final int offset) {
        // Same slot layout as applyDefaults$: -3 color, -2 block, -1 cracked, and anything lower
        // goes to ObjectShape.
        switch (offset - VCNT$) {
            case -3:
                return loc$at$solratec$brickbreaker$adapter$BlockShape$color();
            case -2:
                return loc$at$solratec$brickbreaker$adapter$BlockShape$block();
            case -1:
                return loc$at$solratec$brickbreaker$adapter$BlockShape$cracked();
            default:
                return super.loc$(offset);
        }
    }
    
    public static short[] GETMAP$javafx$scene$shape$Line() {
        // Built on the first call and cached in the static field; the switch in hit() treats
        // position 1 as startX through 6 as stroke, so this order and those cases must change
        // together.
        return 
        MAP$javafx$scene$shape$Line == null
            ? (MAP$javafx$scene$shape$Line = 
            com.sun.javafx.runtime.FXBase.makeInitMap$(
                    javafx.scene.shape.Line.VCNT$(),
                        new int[] { 
                            javafx.scene.shape.Line.VOFF$startX,
                            javafx.scene.shape.Line.VOFF$startY,
                            javafx.scene.shape.Line.VOFF$endX,
                            javafx.scene.shape.Line.VOFF$endY,
                            javafx.scene.shape.Line.VOFF$strokeWidth,
                            javafx.scene.shape.Line.VOFF$stroke,
                        })) : MAP$javafx$scene$shape$Line;
    }
    
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        // Same lazy caching; the switch in applyDefaults$ treats positions 1 to 5 as x, y, width,
        // height and fill, in this order.
        return 
        MAP$javafx$scene$shape$Rectangle == null
            ? (MAP$javafx$scene$shape$Rectangle = 
            com.sun.javafx.runtime.FXBase.makeInitMap$(
                    javafx.scene.shape.Rectangle.VCNT$(),
                        new int[] { 
                            javafx.scene.shape.Rectangle.VOFF$x,
                            javafx.scene.shape.Rectangle.VOFF$y,
                            javafx.scene.shape.Rectangle.VOFF$width,
                            javafx.scene.shape.Rectangle.VOFF$height,
                            javafx.scene.shape.Rectangle.VOFF$fill,
                        })) : MAP$javafx$scene$shape$Rectangle;
    }
    
    /**
     * Runs the full init order: triggers, then defaults, then complete$.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    
    
    /**
     * Builds the object without init through this(false), then runs initialize$.
     */
    public BlockShape() {
        this(false);
        initialize$();
    }
    
    /**
     * Only passes the flag to ObjectShape; code using this form must run the init steps itself, as
     * hit() does for Line with addTriggers$, the slot loop and complete$.
     */
    public BlockShape(boolean dummy) {
        super(dummy);
    }
    
    public void userInit$() {
        super.userInit$();
        // Adds the rectangle held by block to content after the parent's init step; it relies on
        // block having been set by the default for slot -2.
        loc$content().insert(get$at$solratec$brickbreaker$adapter$BlockShape$block());
    }
    
    /**
     * Binding that turns an int location, realX or realY, into a float for the rectangle's x or y;
     * id selects the case.
     */
    private static class PositionBinding<T> extends com.sun.javafx.runtime.location.SBECL<T> {
        public void compute() {
            // Ids 0 and 1 do the same int-to-float conversion; any other id pushes nothing.
            switch( id ) {
                case 0:
                    pushValue( (float) ((com.sun.javafx.runtime.location.IntLocation) arg$0).getAsInt() );
                    break;
                case 1:
                    pushValue( (float) ((com.sun.javafx.runtime.location.IntLocation) arg$0).getAsInt() );
                    break;
                default:
                    break;
            } }
        /**
         * Passes id, the source location, the extra arguments and the dependents count on to SBECL
         * unchanged.
         */
        private PositionBinding(int id, Object arg0, Object arg1, Object[] moreArgs, int dependents) {
            super( id, arg0, arg1, moreArgs, dependents );
        }
    }
    
}
