// Plain stand-in for AndEngine: reads a texture pack XML from the assets and builds its regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// <texture file="NAME.png" width=".." height=".."> holding <textureregion id=".." x=".." y=".." width=".." height=".."/>
public class TexturePackLoader {

	private final TextureManager textureManager;
	private final String assetBasePath;

	public TexturePackLoader(TextureManager textureManager, String assetBasePath) {
		this.textureManager = textureManager;
		this.assetBasePath = assetBasePath;
	}

	/**
	 * Parse and format errors come out here as IOException, SAXException or
	 * ParserConfigurationException, while AndEngine's loader wraps them in a
	 * TexturePackParseException.
	 */
	public TexturePack loadFromAsset(AssetManager assetManager, String xmlName)
			throws IOException, SAXException, ParserConfigurationException {
		Element root;
		try (InputStream in = assetManager.open(assetBasePath + xmlName)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		if (!root.getTagName().equals("texture")) {
			throw new SAXException("No <texture> element in " + assetBasePath + xmlName);
		}

		// the image itself is not read, only found
		assetManager.open(assetBasePath + root.getAttribute("file")).close();

		// The texture options are fixed here, while AndEngine's parser reads filter, wrap and
		// alpha settings from the texture element.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(textureManager, intAttribute(root, "width"),
				intAttribute(root, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		NodeList regions = root.getElementsByTagName("textureregion");
		for (int i = 0; i < regions.getLength(); i++) {
			Element region = (Element) regions.item(i);
			library.put(new TexturePackerTextureRegion(texture, intAttribute(region, "id"),
					intAttribute(region, "x"), intAttribute(region, "y"), intAttribute(region, "width"),
					intAttribute(region, "height")));
		}
		return new TexturePack(textureManager, texture, library);
	}

	private static int intAttribute(Element element, String name) throws SAXException {
		try {
			return Integer.parseInt(element.getAttribute(name));
		} catch (NumberFormatException e) {
			throw new SAXException("Bad or missing attribute " + name + " in <" + element.getTagName() + ">", e);
		}
	}
}
