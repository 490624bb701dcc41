// Plain stand-in for AndEngine: a node of the scene tree with position, size, scale, children, modifiers and update handlers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private float x;
	private float y;
	private final float width;
	private final float height;
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setX(float pX) {
		x = pX;
	}

	@Override
	public void setY(float pY) {
		y = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public float getScaleX() {
		return scaleX;
	}

	@Override
	public float getScaleY() {
		return scaleY;
	}

	@Override
	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		scaleX = pScaleX;
		scaleY = pScaleY;
	}

	@Override
	public float getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		ignoreUpdate = pIgnoreUpdate;
	}

	// Nothing is drawn: there is nothing to cull.
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public Entity getParent() {
		return parent;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public int getChildCount() {
		return children.size();
	}

	// Every IEntity here is an Entity.
	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.parent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		child.parent = this;
		children.add(child);
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public boolean detachSelf() {
		if (parent == null) {
			return false;
		}
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		entityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return updateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	// The entity's own state only, not its children's.
	@Override
	public void reset() {
		visible = true;
		scaleX = 1;
		scaleY = 1;
		rotation = 0;
		ignoreUpdate = false;
		entityModifiers.clear();
	}

	// Each list is walked over a copy; what was removed meanwhile is skipped.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (ignoreUpdate) {
			return;
		}
		onUpdateSelf(pSecondsElapsed);
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			if (updateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(entityModifiers)) {
			if (entityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					entityModifiers.remove(modifier);
				}
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			if (child.parent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// For subclasses: the entity's own work in an update, before handlers, modifiers and children.
	protected void onUpdateSelf(float pSecondsElapsed) {
	}

	// A local point in the root's (scene's) coordinates; each level scales about its centre.
	public float[] localToScene(float pLocalX, float pLocalY) {
		float px = pLocalX;
		float py = pLocalY;
		for (Entity e = this; e != null; e = e.parent) {
			px = e.x + e.width / 2 + e.scaleX * (px - e.width / 2);
			py = e.y + e.height / 2 + e.scaleY * (py - e.height / 2);
		}
		return new float[] { px, py };
	}

	// A scene point in local coordinates; a scale 0 maps to the centre.
	public float[] sceneToLocal(float pSceneX, float pSceneY) {
		float[] p = parent == null ? new float[] { pSceneX, pSceneY } : parent.sceneToLocal(pSceneX, pSceneY);
		float lx = width / 2 + (scaleX == 0 ? 0 : (p[0] - x - width / 2) / scaleX);
		float ly = height / 2 + (scaleY == 0 ? 0 : (p[1] - y - height / 2) / scaleY);
		return new float[] { lx, ly };
	}

	// The world (scene) rectangle as {left, top, right, bottom}; rotation is not taken into account.
	public float[] getSceneRect() {
		float[] a = localToScene(0, 0);
		float[] b = localToScene(width, height);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	// True when this entity or an ancestor has a scale of 0.
	public boolean hasZeroScale() {
		for (Entity e = this; e != null; e = e.parent) {
			if (e.scaleX == 0 || e.scaleY == 0) {
				return true;
			}
		}
		return false;
	}
}
