/* Substituto (stubs/) do RepositorioXMLDefault do framework PPGD (serpro.ppgd.persistenciagenerica), escrito a partir das
 * chamadas deste programa: grava um objeto de negócio em XML por reflexão sobre os campos (raiz <classe>; Informacao vira
 * atributo com naoFormatado(), ObjetoNegocio elemento filho com o nome do campo, itens de Colecao <item>; campos
 * static/transient ficam de fora), seguido do comentário <!--HASH:...--> com o SHA-256 do documento.
 * A leitura preenche o próprio objeto; arquivo com hash divergente gera HashInvalidoException. */
package serpro.ppgd.persistenciagenerica;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

public class RepositorioXMLDefault {
	private static final String MARCA_HASH = "<!--HASH:";
	private final Map<String, Object> cache = new HashMap<String, Object>();

	public boolean temObjetoNegocioEmCache(String path) {
		return cache.containsKey(path);
	}

	public Object getObjeto(String path) {
		return cache.get(path);
	}

	public void zeraCache() {
		cache.clear();
	}

	public void excluir(String path) {
		cache.remove(path);
		new File(path).delete();
	}

	// ---------------------------------------------------------------- gravação

	public void salvar(ObjetoNegocio obj, String path) throws RepositorioXMLException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		escreveElemento(xml, "classe", obj, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), "");
		String conteudo = xml.toString();
		String texto = conteudo + MARCA_HASH + hash(conteudo) + "-->\n";
		File destino = new File(path);
		try {
			File pasta = destino.getAbsoluteFile().getParentFile();
			pasta.mkdirs();
			File temp = File.createTempFile(destino.getName(), ".tmp", pasta);
			try {
				Files.write(temp.toPath(), texto.getBytes(StandardCharsets.UTF_8));
				Files.move(temp.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			} finally {
				temp.delete();
			}
		} catch (IOException e) {
			throw new RepositorioXMLException("Não foi possível gravar o arquivo " + path + ": " + e.getMessage(), e);
		}
		cache.put(path, obj);
	}

	private void escreveElemento(StringBuilder xml, String nome, ObjetoNegocio obj, Set<Object> noCaminho, String recuo) {
		noCaminho.add(obj);
		xml.append(recuo).append('<').append(nome);
		StringBuilder filhos = new StringBuilder();
		for (Field campo : campos(obj.getClass())) {
			Object valor = valorDe(campo, obj);
			if (valor instanceof Informacao) {
				xml.append(' ').append(campo.getName()).append("=\"").append(escapa(((Informacao) valor).naoFormatado())).append('"');
			} else if (valor instanceof ObjetoNegocio && !noCaminho.contains(valor)) {
				escreveElemento(filhos, campo.getName(), (ObjetoNegocio) valor, noCaminho, recuo + "  ");
			}
		}
		if (obj instanceof Colecao) {
			for (Object item : ((Colecao) obj).itens()) {
				if (item instanceof ObjetoNegocio && !noCaminho.contains(item)) {
					escreveElemento(filhos, "item", (ObjetoNegocio) item, noCaminho, recuo + "  ");
				}
			}
		}
		if (filhos.length() == 0) {
			xml.append("/>\n");
		} else {
			xml.append(">\n").append(filhos).append(recuo).append("</").append(nome).append(">\n");
		}
		noCaminho.remove(obj);
	}

	/** Campos persistentes da classe e das superclasses abaixo de ObjetoNegocio/Colecao, superclasse primeiro. */
	private static List<Field> campos(Class<?> classe) {
		Deque<Field> lista = new ArrayDeque<Field>();
		for (Class<?> c = classe; c != null && c != ObjetoNegocio.class && c != Colecao.class && c != Object.class; c = c.getSuperclass()) {
			Field[] declarados = c.getDeclaredFields();
			for (int i = declarados.length - 1; i >= 0; i--) {
				Field f = declarados[i];
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
					lista.addFirst(f);
				}
			}
		}
		return List.copyOf(lista);
	}

	private static Field campo(Class<?> classe, String nome) {
		for (Field f : campos(classe)) {
			if (f.getName().equals(nome)) {
				return f;
			}
		}
		return null;
	}

	private static Object valorDe(Field campo, Object obj) {
		try {
			campo.setAccessible(true);
			return campo.get(obj);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	private static String escapa(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default:
				if (c < 0x20) {
					sb.append("&#").append((int) c).append(';');
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	private static String hash(String conteudo) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(conteudo.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- leitura

	/**
	 * Preenche obj a partir do arquivo. Retorna obj, ou null se o arquivo não existe (tolerante = false).
	 * Com tolerante = true, arquivo ausente, sem hash, alterado ou ilegível deixa obj como está, sem erro.
	 */
	public Object preencheObjeto(ObjetoNegocio obj, String path, boolean tolerante) throws RepositorioXMLException, HashInvalidoException {
		File arq = new File(path);
		if (!arq.exists()) {
			return tolerante ? obj : null;
		}
		String texto;
		try {
			texto = new String(Files.readAllBytes(arq.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			if (tolerante) {
				return obj;
			}
			throw new RepositorioXMLException("Não foi possível ler o arquivo " + path + ": " + e.getMessage(), e);
		}
		int marca = texto.lastIndexOf(MARCA_HASH);
		String conteudo = marca >= 0 ? texto.substring(0, marca) : texto;
		boolean hashConfere = marca >= 0 && texto.startsWith(hash(conteudo) + "-->", marca + MARCA_HASH.length());
		if (!hashConfere) {
			if (tolerante) {
				return obj;
			}
			throw new HashInvalidoException("O arquivo " + path + " foi alterado fora do programa.");
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(new InputSource(new StringReader(conteudo)), new Preenchedor(obj));
		} catch (Exception e) {
			if (tolerante) {
				return obj;
			}
			throw new RepositorioXMLException("Erro na leitura do arquivo " + path + ": " + e.getMessage(), e);
		}
		cache.put(path, obj);
		return obj;
	}

	/** Preenche o grafo de objetos seguindo os elementos; atributos aplicados na ordem do documento. */
	private static class Preenchedor extends DefaultHandler {
		private final ObjetoNegocio raiz;
		private final Deque<Object> alvos = new ArrayDeque<Object>();
		private static final Object NENHUM = new Object();

		Preenchedor(ObjetoNegocio raiz) {
			this.raiz = raiz;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atributos) {
			Object alvo;
			if (alvos.isEmpty()) {
				alvo = raiz;
			} else {
				Object pai = alvos.peek();
				alvo = NENHUM;
				if (pai instanceof Colecao && qName.equals("item")) {
					Colecao colecao = (Colecao) pai;
					int i = colecao.novoObjeto();
					if (i >= 0) {
						alvo = colecao.recuperarLista().get(i);
					}
				} else if (pai instanceof ObjetoNegocio) {
					Field f = campo(pai.getClass(), qName);
					Object valor = f == null ? null : valorDe(f, pai);
					if (valor instanceof ObjetoNegocio) {
						alvo = valor;
					}
				}
			}
			if (alvo instanceof Colecao) {
				((Colecao) alvo).clear();
			}
			if (alvo instanceof ObjetoNegocio) {
				for (int i = 0; i < atributos.getLength(); i++) {
					Field f = campo(alvo.getClass(), atributos.getQName(i));
					Object valor = f == null ? null : valorDe(f, alvo);
					if (valor instanceof Informacao) {
						try {
							((Informacao) valor).setConteudo(atributos.getValue(i));
						} catch (RuntimeException e) {
							// valor recusado pela informação: mantém o conteúdo atual
						}
					}
				}
			}
			alvos.push(alvo);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			alvos.pop();
		}
	}
}
