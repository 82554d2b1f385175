/*
 * Holds unrelated top-level helpers. One emits an image layout node through the composer, using
 * bitmask change tracking so the body can be skipped and restarted. Others hit-test a drop target,
 * add alpha to a modifier, build SQL-style placeholder lists and wrap errors. A recursive mapper
 * turns Kotlin type descriptors into JVM types and reports each class-level result to a callback.
 * The rest build a protobuf struct from rendering info, collect nested vertically scrollable
 * semantics nodes depth-first, and wrap a map with a default-value function.
 */
package app.util2

import bidding.BMError
import boxing.Boxing
import builtins.BuiltInNames
import builtins.BuiltIns
import builtins.BuiltinsHolder
import builtins.PrimitiveKind
import capture.ScrollCandidate
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import common.CollectionSizes
import common.DefaultingMap
import common.ListOps
import common.TypeUtils
import descriptors.ClassDesc
import descriptors.ClassifierDesc
import descriptors.DescriptorKind
import descriptors.PackageFragmentDesc
import descriptors.TypeAliasDesc
import descriptors.TypeParameterDesc
import deserialized.CandidateCollector
import deserialized.DeserializedTypeAlias
import draganddrop.DropTargetNode
import errors.ErrorUtils
import foundation.ImageMeasureRule
import functions.TypeWriters
import inlining.InlineClasses
import jvm.ClassIds
import jvm.PrimitiveJvmTypes
import jvmtypes.JvmType
import jvmtypes.JvmTypeMapper
import jvmtypes.MappingMode
import layout.BoundsHelpers
import layout.MeasureRule
import layout.ScaleMode
import layout.ScaleModes
import names.SpecialNames
import node.NodeLookup
import node.NodeSetters
import nullability.NullabilityAnnotations
import packages.PackageFragmentImpl
import painting.ImagePainter
import platform.JavaClassMap
import platform.MutabilityMapping
import reflection.CallableSignature
import resolve.ResolveNames
import runtime.ComposerDefaults
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import sdk.ErrorSource
import sdk.RenderingInfo
import semantics.AxisRange
import semantics.NodeInfo
import semantics.SemanticsActionKeys
import semantics.SemanticsChecks
import semantics.SemanticsKeys
import semantics.SemanticsModifiers
import semantics.SemanticsReceiver
import state.StateCache
import state.StateHolder
import store.StoreEntry
import strings.StringJoins
import support.Inlines
import text.AnnotatedText
import text.AnnotationRange
import text.LinkItem
import text.Ranges
import types.IntersectionConstructor
import types.ProjectionKind
import types.TypeArgument
import types.TypeAttributes
import types.TypeConstructorRef
import types.TypeFactory
import types.TypeRef
import typesystem.TypeSystem
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiAlignment
import ui.UiModifier
import util.Extensions
import vectors.NodeVector

@JvmField
var stateHolder: StateHolder? = null

/**
 * Mutable global that starts null, exposed to Java as a plain static field.
 */
@JvmField
var stateCache: StateCache? = null

/**
 * Mutable global that starts null, exposed to Java as a plain static field.
 */
@JvmField
var storeEntry: StoreEntry? = null

fun PainterImage(
    painter: ImagePainter,
    contentDescription: String?,
    modifier: UiModifier,
    alignment: UiAlignment?,
    contentScale: ScaleMode?,
    alpha: Float,
    composer: UiComposer?,
    changed: Int,
    defaults: Int
) {
    // The cast fails if the composer is null or is another implementation.
    val composerImpl = composer as UiComposerImpl
    // This restart group must stay balanced with endRestartGroup below, on both the executing and
    // the skipping path.
    composerImpl.startRestartGroup(1142754848)
    // Each parameter owns a three-bit slot in the flags: painter bits 0-2, description bits 4-5 of
    // 0x30, modifier bits 7-8 of 0x180. Status bits the caller already supplied are kept;
    // otherwise the composer is asked. For example, with changed = 0 and a new painter instance,
    // dirty becomes 4, and with the same instance it becomes 2.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(contentDescription)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 256 else 128
    }
    // The alignment slot (0xc00) is marked without comparing the value. A defaulted scale sets the
    // whole scale slot too (0x6c00 = 0xc00 | 0x6000), so a scale argument that will be replaced is
    // never compared.
    var dirtyWithScale = dirty or 0xc00
    val scaleDefaulted = defaults and 0x10
    var scale = contentScale
    if (scaleDefaulted != 0) {
        dirtyWithScale = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirtyWithScale = dirtyWithScale or if (composerImpl.changed(contentScale)) 16384 else 8192
    }
    // 0x1b0000 marks the alpha slot (0x30000) and the following slot (0x180000) without comparing
    // them.
    val flags = dirtyWithScale or 0x1b0000
    var usedAlpha = alpha
    val usedAlignment: UiAlignment?
    if (composerImpl.shouldExecute(flags and 1, (flags and 0x92493) != 599186)) {
        val center = Alignments.center
        // Bit 0x10 of defaults means the caller omitted contentScale, so fit is substituted.
        if (scaleDefaulted != 0) scale = ScaleModes.fit
        var semanticsModifier: UiModifier = EmptyModifier.instance
        val empty = ComposerDefaults.empty
        if (contentDescription != null) {
            // The two branches open replace groups with different keys, so switching between null
            // and non-null descriptions replaces the group contents instead of reusing mismatched
            // slots.
            composerImpl.startReplaceGroup(1899234820)
            // A description slot value of 32 means it changed, so the remembered semantics lambda
            // is rebuilt. It is also built when the slot holds nothing yet.
            val descriptionChanged = (flags and 0x70) == 32
            var properties = composerImpl.rememberedValue()
            if (descriptionChanged || properties === empty) {
                properties = { receiver: SemanticsReceiver -> receiver.setContentDescription(contentDescription) }
                composerImpl.updateRememberedValue(properties)
            }
            semanticsModifier = SemanticsModifiers.semantics(semanticsModifier, false, properties as Function1<*, *>)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1899393602)
            composerImpl.end(false)
        }
        // the painter is always drawn at full alpha
        val paintModifier = androidx.compose.ui.draw.a_2.d(
            ClipHelpers.clipToBounds(modifier.then(semanticsModifier)), painter, scale, 1.0f, null, 2
        )
        // The measure rule is remembered once per slot and always resolves to the same shared
        // instance.
        var measureRule = composerImpl.rememberedValue()
        if (measureRule === empty) {
            measureRule = ImageMeasureRule.instance
            composerImpl.updateRememberedValue(measureRule)
        }
        val keyHash = composerImpl.compositeKeyHash.hashCode()
        val materialized = ModifierMaterializer.materialize(composerImpl, paintModifier)
        val localMap = composerImpl.currentLocalMap()
        val factory = NodeSetters.constructor
        // A reusable node is created only while inserting; on later passes the existing node is
        // reused and only its properties are updated.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        // The measure rule, composition locals and materialized modifier are pushed onto the
        // current node in this order, before the composite key hash.
        NodeUpdater.set(composerImpl, measureRule as MeasureRule, NodeSetters.setMeasureRule)
        NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocalMap)
        NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
        val setKeyHash = NodeSetters.setCompositeKeyHash
        // The key hash is written only on first insertion or when the remembered value differs
        // from the current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Inlines.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        // end(true) closes the node opened by startReusableNode.
        composerImpl.end(true)
        // These values are what the restart lambda captures. After an executed pass it re-invokes
        // with center and 1.0f instead of the caller's alignment and alpha. After a skip it keeps
        // the caller's alignment and the alpha that was passed in.
        usedAlpha = 1.0f
        usedAlignment = center
    } else {
        composerImpl.skipToGroupEnd()
        usedAlignment = alignment
    }
    // A null scope means nothing here needs restarting. Otherwise the lambda re-runs the function
    // with changed or 1, which sets bit 0 and forces the body to execute.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = { restartComposer: UiComposer?, _: Int ->
            PainterImage(painter, contentDescription, modifier, usedAlignment, scale, usedAlpha, restartComposer, changed or 1, defaults)
        }
    }
}

/**
 * Checks if the given root position lies inside the node's measured bounds. Returns false while
 * the node or its coordinator is detached.
 */
fun containsPosition(node: DropTargetNode, positionInRoot: Long): Boolean {
    if (node.modifierNode.attached) {
        val coordinator = NodeLookup.requireLayoutNode(node).nodes.innerCoordinator
        if (coordinator.tail.attached) {
            // Offsets pack two float bit patterns in one Long, x in the high 32 bits and y in the
            // low 32. The origin 0L is (0f, 0f).
            val topLeft = coordinator.localToRoot(0L)
            val left = Float.fromBits((topLeft shr 32).toInt())
            val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
            // Size packs integer width (high 32 bits) and height (low 32 bits), so they are read
            // with toInt rather than Float.fromBits.
            val size = node.size
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Float.fromBits((positionInRoot shr 32).toInt())
            // Both axes use inclusive bounds. With top-left (10, 20) and size 100x50, x must be in
            // [10, 110] and y in [20, 70], so (110, 70) counts as inside.
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Float.fromBits((positionInRoot and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

fun withAlpha(modifier: UiModifier, alpha: Float): UiModifier {
    // At exactly 1.0f the same modifier instance is returned and no element is added. Any other
    // value, including NaN, takes the call below.
    if (alpha == 1.0f) {
        return modifier
    }
    return androidx.compose.ui.graphics.a_2.c(modifier, alpha, 0.0f, null, 520187)
}

/**
 * Writes count question marks separated by commas: count 3 gives "?,?,?". Zero or a negative count
 * appends nothing.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * Builds a slash-separated JVM internal name. A package-level class C in a.b gives "a/b/C", and a
 * class in the root package gives just "C". A nested class recurses on its outer class and joins
 * with '$', for example "a/b/Outer$Inner".
 */
fun computeInternalName(klass: ClassDesc, typeMappingConfiguration: JvmTypeMapper): String {
    val container = klass.containingDeclaration
    var name = klass.name
    // A missing or special name falls back to the placeholder name so that every level yields a
    // usable segment.
    if (name != null) {
        if (name.special) {
            name = SpecialNames.noNameProvided
        }
    } else {
        name = SpecialNames.noNameProvided
    }
    val simpleName = name.asString()
    if (container is PackageFragmentDesc) {
        // The cast requires the package fragment to be a PackageFragmentImpl.
        val fqName = (container as PackageFragmentImpl).fqName
        if (fqName.unsafe.isRoot()) {
            return simpleName
        }
        return fqName.unsafe.text.replace('.', '/') + "/" + simpleName
    }
    // Any container other than a package fragment or class is rejected with
    // IllegalArgumentException.
    val outer = container as? ClassDesc
        ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
    return StringJoins.joinWith('$', computeInternalName(outer, typeMappingConfiguration), simpleName)
}

fun arity(signature: CallableSignature): Int {
    return signature.parameterList().size
}

/**
 * Returns true if any link annotation intersects the span from 0 to the text length. Returns false
 * when there are no annotations at all.
 */
fun hasLinkInText(text: AnnotatedText): Boolean {
    val length = text.text.length
    val annotations = text.annotations
    if (annotations != null) {
        for (i in 0 until annotations.size) {
            // Every annotation entry must be an AnnotationRange, or the cast throws.
            val range = annotations[i] as AnnotationRange
            if (range.item is LinkItem && Ranges.intersects(0, length, range.start, range.end)) {
                return true
            }
        }
    }
    return false
}

private fun classifierOf(constructor: Any?): ClassifierDesc? {
    // Anything other than a TypeConstructorRef is rejected with an IllegalArgumentException naming
    // its class. A null argument instead fails at !! with a NullPointerException before the
    // message is finished.
    if (constructor !is TypeConstructorRef) {
        val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(constructor).append(", ")
        val type = constructor!!.javaClass
        val message = Inlines.appendClassName(kotlin.jvm.internal.e0_2.a, type, builder)
        throw IllegalArgumentException(message)
    }
    return constructor.declarationDescriptor()
}

/**
 * Maps a Kotlin type to a JVM type. Each class-level result is passed to writeGenericType with the
 * original Kotlin type and the mode. Suspend functions, intersections, inline classes, array
 * elements, type parameters and type aliases are mapped by recursing on a substitute type.
 */
fun mapType(kotlinType: TypeRef, mode: MappingMode, writeGenericType: Function3<Any?, Any?, Any?, Any?>): Any {
    val forAnnotation = mode.isForAnnotationParameter
    // A suspend function type is rebuilt as a plain function type before mapping. Its parameters
    // combine the original ones with a Continuation parameterized by the return type, and it
    // returns nullable Any. For example, suspend (Int) -> String becomes a function of Int and
    // Continuation<String> returning Any?, keeping the original nullability.
    if (Extensions.isSuspendFunctionType(kotlinType)) {
        Extensions.isSuspendFunctionType(kotlinType)
        val builtIns = TypeUtils.builtIns(kotlinType)
        val annotations = kotlinType.annotations
        val receiverType = Extensions.receiverType(kotlinType)
        val contextReceivers = Extensions.contextReceivers(kotlinType)
        val parameterProjections = Extensions.valueParameterProjections(kotlinType) as Iterable<*>
        val parameterTypes = ArrayList<Any?>(CollectionSizes.sizeOrDefault(parameterProjections, 10))
        for (projection in parameterProjections) {
            parameterTypes.add((projection as TypeArgument).type)
        }
        val emptyAttributes = TypeAttributes.empty
        val continuationConstructor = BuiltinsHolder.module.continuationConstructor()
        Extensions.returnType(kotlinType)
        // Function types carry their return type as the last type argument.
        val returnType = (ListOps.last(kotlinType.argumentList()) as TypeArgument).type
        return mapType(
            Extensions.createFunctionType(
                builtIns, annotations, receiverType, contextReceivers,
                ListOps.plus(
                    TypeFactory.simpleType(
                        ListHelpers.listOfOne(TypeUtils.asTypeProjection(returnType)),
                        emptyAttributes, continuationConstructor, false
                    ),
                    parameterTypes
                ),
                TypeUtils.builtIns(kotlinType).nullableAnyType(), false
            ).withNullability(kotlinType.markedNullable()),
            mode, writeGenericType
        )
    }
    // A flexible type is mapped through its lower bound. If neither a simple nor a flexible view
    // exists, the !! throws.
    var simpleType = TypeSystem.asSimpleType(kotlinType)
    if (simpleType == null) {
        val flexibleType = TypeSystem.asFlexibleType(kotlinType)
        if (flexibleType != null) {
            simpleType = TypeSystem.lowerBound(flexibleType)
            if (simpleType == null) {
                simpleType = TypeSystem.asSimpleType(kotlinType)!!
            }
        } else {
            simpleType = TypeSystem.asSimpleType(kotlinType)!!
        }
    }
    val constructor = TypeSystem.typeConstructor(simpleType)
    var mapped: Any? = null
    if (TypeSystem.isClassTypeConstructor(constructor)) {
        val primitive = BuiltIns.primitiveType(classifierOf(constructor) as ClassDesc)
        if (primitive != null) {
            val jvmPrimitive = when (primitive) {
                PrimitiveKind.BOOLEAN -> JvmType.booleanType
                PrimitiveKind.CHAR -> JvmType.charType
                PrimitiveKind.BYTE -> JvmType.byteType
                PrimitiveKind.SHORT -> JvmType.shortType
                PrimitiveKind.INT -> JvmType.intType
                PrimitiveKind.FLOAT -> JvmType.floatType
                PrimitiveKind.LONG -> JvmType.longType
                PrimitiveKind.DOUBLE -> JvmType.doubleType
                else -> throw androidx.fragment.app.h0_2(0)
            }
            // Primitives stay unboxed unless the type is nullable or carries the
            // enhanced-nullability annotation. So Int maps to the int type and Int? to its boxed
            // form.
            val nullable = TypeSystem.isNullableType(kotlinType) ||
                TypeSystem.hasAnnotation(kotlinType, NullabilityAnnotations.ENHANCED_NULLABILITY_ANNOTATION)
            mapped = Boxing.boxIfNeeded(jvmPrimitive, nullable)
        } else {
            val arrayPrimitive = BuiltIns.primitiveArrayType(classifierOf(constructor) as ClassDesc)
            if (arrayPrimitive != null) {
                // Primitive arrays map straight to an array descriptor: IntArray gives "[I".
                mapped = JvmTypeMapper.fromString("[" + PrimitiveJvmTypes.get(arrayPrimitive).descriptor())
            } else {
                val classifier = classifierOf(constructor)
                // Only classes under the kotlin package are looked up in the Kotlin-to-Java class
                // map.
                if (classifier != null && BuiltIns.isUnderKotlinPackage(classifier)) {
                    val fqName = ResolveNames.fqNameUnsafe(classifierOf(constructor) as ClassDesc)
                    val javaClassId = JavaClassMap.mapKotlinToJava(fqName)
                    if (javaClassId != null) {
                        // read-only and mutable collections share one Java class unless they are mapped anyway
                        if (mode.kotlinCollectionsToJavaCollections ||
                            (JavaClassMap.mutabilityMappings as Iterable<*>).none { (it as MutabilityMapping).javaClassId == javaClassId }
                        ) {
                            mapped = JvmTypeMapper.objectType(ClassIds.internalName(javaClassId))
                        }
                    }
                }
            }
        }
    }
    // A mapped result is boxed once more if the mode demands it. The callback receives the boxed
    // form.
    if (mapped != null) {
        val boxed = Boxing.boxIfNeeded(mapped, mode.needPrimitiveBoxing)
        writeGenericType.invoke(kotlinType, boxed, mode)
        return boxed
    }
    val typeConstructor = kotlinType.constructorRef()
    // Intersection types must carry an alternative type. That alternative is mapped with its
    // arguments replaced by star projections.
    if (typeConstructor is IntersectionConstructor) {
        val alternative = typeConstructor.alternativeType
        if (alternative == null) {
            val supertypes = typeConstructor.supertypes
            throw AssertionError(
                "There should be no intersection type in existing descriptors, but found: " +
                    ListOps.joinToString(supertypes, null, null, null, null, 63)
            )
        }
        return mapType(TypeUtils.replaceArgumentsWithStarProjections(alternative), mode, writeGenericType)
    }
    val classifier = typeConstructor.declarationDescriptor()
        ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
    // Unresolved classes map to a fixed placeholder object type, and the callback is not invoked.
    if (ErrorUtils.isError(classifier)) {
        val errorType = JvmTypeMapper.objectType("error/NonExistentClass")
        classifier as ClassDesc
        return errorType
    }
    val isClass = classifier is ClassDesc
    // Arrays need exactly one type argument. Array<in T> maps to Object[]. Other projections map
    // the element using a mode chosen by variance, unless this is an annotation parameter. For
    // example, Array<String> gives "[Ljava/lang/String;".
    if (isClass && BuiltIns.isArray(kotlinType)) {
        if (kotlinType.argumentList().size != 1) {
            throw UnsupportedOperationException("arrays must have one type argument")
        }
        val argument = kotlinType.argumentList()[0] as TypeArgument
        val elementType = argument.type
        val elementJvmType: Any?
        if (argument.projectionKind == ProjectionKind.IN_VARIANCE) {
            elementJvmType = JvmTypeMapper.objectType("java/lang/Object")
        } else {
            val variance = argument.projectionKind
            val elementMode = if (!forAnnotation) {
                when (variance) {
                    ProjectionKind.IN_VARIANCE -> mode.genericContravariantArgumentMode ?: mode
                    ProjectionKind.INVARIANT -> mode.genericInvariantArgumentMode ?: mode
                    else -> mode.genericArgumentMode ?: mode
                }
            } else {
                mode
            }
            elementJvmType = mapType(elementType, elementMode, writeGenericType)
        }
        return JvmTypeMapper.fromString("[" + JvmTypeMapper.toDescriptor(elementJvmType as JvmType))
    }
    if (isClass) {
        // Inline classes are unwrapped to their expanded type unless the mode requires wrapping.
        // If expansion yields null, mapping falls through to the ordinary class path.
        if (InlineClasses.isInlineClass(classifier) && !mode.needInlineClassWrapping) {
            val expandedType = TypeFactory.expandInlineClass(kotlinType, HashSet<Any?>()) as TypeRef?
            if (expandedType != null) {
                return mapType(
                    expandedType,
                    MappingMode(
                        mode.needPrimitiveBoxing, true, mode.isForAnnotationParameter,
                        mode.skipDeclarationSiteWildcards, mode.skipDeclarationSiteWildcardsIfPossible,
                        mode.genericArgumentMode, mode.kotlinCollectionsToJavaCollections,
                        mode.genericContravariantArgumentMode, mode.genericInvariantArgumentMode, 512
                    ),
                    writeGenericType
                )
            }
        }
        if (forAnnotation) {
            // In annotation parameters, a KClass maps to java/lang/Class.
            if (BuiltIns.isConstructedFromGivenClass(classifier as ClassDesc, BuiltInNames.kClass)) {
                val classType = JvmTypeMapper.objectType("java/lang/Class")
                writeGenericType.invoke(kotlinType, classType, mode)
                return classType
            }
        }
        var descriptor = classifier as ClassDesc
        // An enum entry is mapped as its containing enum class, and the original descriptor is
        // used for the name.
        if (descriptor.kind == DescriptorKind.ENUM_ENTRY) {
            descriptor = descriptor.containingDeclaration as ClassDesc
        }
        val original = descriptor.original
        val objectType = JvmTypeMapper.objectType(computeInternalName(original, JvmTypeMapper.defaultConfiguration))
        writeGenericType.invoke(kotlinType, objectType, mode)
        return objectType
    }
    if (classifier is TypeParameterDesc) {
        // A type parameter maps as its representative upper bound, made nullable when the use is
        // nullable. The no-op writer keeps the bound from being reported for this type.
        val upperBound = TypeUtils.representativeUpperBound(classifier)
        return mapType(
            if (kotlinType.markedNullable()) TypeUtils.makeNullable(upperBound) else upperBound,
            mode, TypeWriters.doNothing
        )
    }
    // Type aliases are expanded only when the mode allows it. Any other classifier throws
    // UnsupportedOperationException.
    if (classifier !is TypeAliasDesc || !mode.mapTypeAliases) {
        throw UnsupportedOperationException("Unknown type $kotlinType")
    }
    return mapType((classifier as DeserializedTypeAlias).expandedType(), mode, writeGenericType)
}

fun wrapError(source: ErrorSource, baseBMError: BMError): BMError {
    // Builds a new error from the base error, passing -1 and the source's details.
    return BMError(baseBMError, -1, source.details)
}

/**
 * Packs result, phase, component, duration and the algorithms list into one protobuf Struct,
 * stored under a single map key. Any Throwable during building yields null instead of a map.
 */
fun adaptiveRenderingContext(info: RenderingInfo): HashMap<String, Value>? {
    try {
        val algorithms = Extensions.toListValue(info.algorithms)
        val builder = Struct.newBuilder()
        Extensions.putValue(builder, "result", info.result)
        Extensions.putValue(builder, "phase", info.phase)
        Extensions.putText(builder, "component", info.component)
        Extensions.putValue(builder, "duration", info.duration)
        val algorithmsValue = Value.newBuilder().setListValue(algorithms).build()
        builder.putFields("algorithms", algorithmsValue)
        val struct = builder.build()
        val contextValue = Value.newBuilder().setStructValue(struct).build()
        val map = HashMap<String, Value>()
        map["adaptive_rendering_context"] = contextValue
        return map
    } catch (e: Throwable) {
        return null
    }
}

/**
 * Walks the subtree depth-first and reports every visible, enabled node with non-empty bounds
 * that can be scrolled, one level deeper than its scrollable ancestor.
 */
fun collectScrollCandidates(node: NodeInfo, depth: Int, collector: CandidateCollector) {
    // The stack lets siblings be visited without recursion. Only scrollable nodes trigger a
    // recursive call.
    val pending = NodeVector(arrayOfNulls<NodeInfo>(16))
    var children = node.children(false, false)
    while (true) {
        pending.insertAll(pending.size, children)
        while (true) {
            val size = pending.size
            if (size == 0) {
                return
            }
            // Children are popped from the end, so the last pushed child is visited first.
            val child = pending.removeAt(size - 1) as NodeInfo
            val hidden = SemanticsChecks.isHidden(child)
            val config = child.config
            val properties = config.b
            // Hidden and disabled nodes are dropped together with their whole subtree, because
            // their children are never pushed. The same applies to nodes with empty bounds.
            if (!hidden && !properties.containsKey(SemanticsKeys.disabled)) {
                val coordinator = child.findCoordinator()
                    ?: throw Inlines.illegalState("Expected semantics node to have a coordinator.")
                val bounds = io.sentry.config.a_2.W(BoundsHelpers.boundsInRoot(coordinator))
                if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                    val scrollBy = config.b.get(SemanticsActionKeys.scrollByOffset) as Function2<*, *, *>?
                    val axisRange = properties.get(SemanticsKeys.verticalScrollAxisRange) as AxisRange?
                    if (scrollBy != null && axisRange != null && (axisRange.maxValue.invoke() as Number).toFloat() > 0.0f) {
                        // Depth grows only at scrollable nodes. A list at depth 0 is reported as
                        // 1, and a list nested anywhere inside it is reported as 2. Its subtree is
                        // walked by the recursive call and not by this stack.
                        val childDepth = depth + 1
                        collector.invoke(ScrollCandidate(child, childDepth, bounds, coordinator))
                        collectScrollCandidates(child, childDepth, collector)
                        continue
                    }
                    // A plain visible node is not reported. Its children are pushed by the outer
                    // loop and searched at the same depth.
                    children = child.children(false, false)
                    break
                }
            }
        }
    }
}

/**
 * Wraps the given map together with a function that supplies values for missing keys.
 */
fun withDefault(map: LinkedHashMap<Any?, Any?>, defaultValue: Function1<Any?, Any?>): Map<Any?, Any?> {
    return DefaultingMap(map, defaultValue)
}
