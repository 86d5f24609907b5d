/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a TexturePacker XML: a texture element naming the image file, with a textureregion
 * element for each region (id, x, y, width, height, srcx, srcy, srcwidth, srcheight).
 */
public class TexturePackLoader {
	private final String assetBasePath;

	public TexturePackLoader(TextureManager textureManager, String assetBasePath) {
		this.assetBasePath = assetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager assets, String file) throws IOException {
		Element root;
		try (InputStream in = assets.open(assetBasePath + file)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("cannot parse texture pack " + assetBasePath + file, e);
		}
		ITexture texture = new AssetTexture(assets, assetBasePath + root.getAttribute("file"));
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		NodeList regions = root.getElementsByTagName("textureregion");
		for (int i = 0; i < regions.getLength(); i++) {
			Element r = (Element) regions.item(i);
			library.put(number(r, "id"), new TexturePackerTextureRegion(texture, number(r, "x"), number(r, "y"),
					number(r, "width"), number(r, "height"), number(r, "srcx"), number(r, "srcy"),
					number(r, "srcwidth"), number(r, "srcheight")));
		}
		return new TexturePack(texture, library);
	}

	private static int number(Element element, String attribute) {
		return Integer.parseInt(element.getAttribute(attribute));
	}

	/** The pack's image: loading opens the asset, so a missing image fails. */
	private static final class AssetTexture implements ITexture {
		private final AssetManager assets;
		private final String path;
		private boolean loaded;

		AssetTexture(AssetManager assets, String path) {
			this.assets = assets;
			this.path = path;
		}

		public void load() {
			try (InputStream in = assets.open(path)) {
				loaded = true;
			} catch (IOException e) {
				throw new IllegalStateException("cannot load texture " + path, e);
			}
		}

		public void unload() { loaded = false; }

		public boolean isLoadedToHardware() { return loaded; }
	}
}
